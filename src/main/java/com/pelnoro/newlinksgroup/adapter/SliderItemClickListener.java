/*
 * Opens the link of one slide when it is tapped, using the slide chosen when the listener was
 * built.
 */
package com.pelnoro.newlinksgroup.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelnoro.newlinksgroup.activity.OpenLinkClickListener;

/**
 * Opens the link of the slide at position with an ACTION_VIEW intent.
 */
public final class SliderItemClickListener implements View.OnClickListener {

    public final SliderPagerAdapter adapter;
    public final int position;

    public SliderItemClickListener(SliderPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The link is read at click time from the adapter's list, at the fixed position, and
        // started through the guarded start helper.
        OpenLinkClickListener.startActivitySafely(adapter.activity,
                new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.slideItems.get(position).getLink())));
    }
}
