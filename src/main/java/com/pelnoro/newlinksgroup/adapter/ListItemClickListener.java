package com.pelnoro.newlinksgroup.adapter;

import android.view.View;

/**
 * Forwards a tap on an AdListAdapter row to its AdHelper, passing the bound position with that
 * item's premium flag, type and id read from the list when tapped.
 */
public final class ListItemClickListener implements View.OnClickListener {

    public final AdListAdapter adapter;
    public final int position;

    public ListItemClickListener(AdListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.helper.showAdThenRun(position, adapter.items.get(position).getPremium(),
                adapter.items.get(position).getType(), adapter.items.get(position).getId());
    }
}
