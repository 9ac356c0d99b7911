package com.pelnoro.newlinksgroup.adapter;

import android.view.View;

/**
 * Forwards a tap on a user row's edit control to the adapter's AdHelper, passing the row position
 * with that item's title, type and id read from the list at tap time.
 */
public final class EditItemClickListener implements View.OnClickListener {

    public final UserItemAdapter adapter;
    public final int position;

    public EditItemClickListener(UserItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.helper.showAdThenRun(position, adapter.items.get(position).getTitle(),
                adapter.items.get(position).getType(), adapter.items.get(position).getId());
    }
}
