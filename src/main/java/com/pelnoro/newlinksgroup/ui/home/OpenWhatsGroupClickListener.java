package com.pelnoro.newlinksgroup.ui.home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelnoro.newlinksgroup.R;

/**
 * Opens the latest WhatsApp groups list over the home screen when its header text is tapped.
 */
public final class OpenWhatsGroupClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public OpenWhatsGroupClickListener(HomeFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View view) {

        Fragment newFragment = new HomeFragment2();

        // The new fragment is added rather than replacing, so the home fragment keeps its views
        // underneath.
        FragmentTransaction transaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();

        // Add this fragment on top of the nav host
        // and add the transaction to the back stack
        transaction.add(R.id.nav_host_fragment_activity_main,newFragment,fragment.getResources().getString(R.string.latestWhatsGroup));
        // The same string is used as the tag and the back stack name, so pressing Back removes the
        // added fragment.
        transaction.addToBackStack(fragment.getResources().getString(R.string.latestWhatsGroup));

        // Commit the transaction
        transaction.commitAllowingStateLoss();
    }
}
