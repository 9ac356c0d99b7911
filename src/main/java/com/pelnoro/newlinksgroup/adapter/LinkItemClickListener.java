package com.pelnoro.newlinksgroup.adapter;

import android.view.View;

/**
 * Forwards a tap on a LinkListAdapter row to its AdHelper, passing the bound position with that
 * item's premium flag, type and id read from the list when tapped.
 */
public final class LinkItemClickListener implements View.OnClickListener {

    public final LinkListAdapter adapter;
    public final int position;

    public LinkItemClickListener(LinkListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.helper.showAdThenRun(position, adapter.items.get(position).getPremium(),
                adapter.items.get(position).getType(), adapter.items.get(position).getId());
    }

}
