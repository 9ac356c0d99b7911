package com.pelnoro.newlinksgroup.ui.home;

import androidx.viewpager.widget.ViewPager;

import com.pelnoro.newlinksgroup.adapter.SliderPagerAdapter;

/**
 * Moves the home slider to its next page, and back to the first after the last.
 */
public final class SliderNextPageRunnable implements Runnable {

    public final SliderResponseCallback callback;
    public final SliderPagerAdapter adapter;
    public final int kind;

    public SliderNextPageRunnable(SliderResponseCallback callback, SliderPagerAdapter adapter, int kind) {
        this.callback = callback;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The pager is read when the runnable runs, from the fragment the callback holds.
        ViewPager pager = callback.fragment.sliderPager;
        int next = pager.getCurrentItem() + 1;
        // Wraps to 0. With 3 pages, page 2 gives next 3, which is not below 3, so page 0 follows;
        // with no pages it always asks for 0.
        pager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
    }
}
