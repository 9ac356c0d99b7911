/*
 * Hosts the three bottom-navigation tabs in one fragment container and sets the toolbar title to
 * match the tab shown. It also starts the ads, loads the banner, and destroys the banner when the
 * activity is destroyed.
 */
package com.pelnoro.newlinksgroup.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.databinding.MainNavBinding;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.NoOpRefreshListener;
import com.pelnoro.newlinksgroup.ui.dashboard.DashboardFragment;
import com.pelnoro.newlinksgroup.ui.home.HomeFragment;
import com.pelnoro.newlinksgroup.ui.notifications.UploadFragment;

/**
 * The bottom navigation's three tabs (Home, My groups, Upload) under the toolbar, and the banner.
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * Static so that the fragments opened over Home can set the toolbar's title.
     */
    public static MainNavBinding binding;
    public AdHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainNavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Returning true lets the bar mark the tapped item as selected.
        binding.bottomNav.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        // After a recreation the fragment manager restores the current tab itself, so Home is
        // shown only on a fresh start.
        if (savedInstanceState == null) {
            showTab(R.id.navigation_home);
        }

        helper = new AdHelper(this, NoOpRefreshListener.INSTANCE);
        helper.initAds();
        helper.loadBannerAd();
    }

    /**
     * Any id other than dashboard or notifications falls to Home.
     */
    public void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.navigation_dashboard) {
            fragment = new DashboardFragment();
            binding.appBar.toolbar.setTitle(R.string.title_dashboard);
        } else if (itemId == R.id.navigation_notifications) {
            fragment = new UploadFragment();
            binding.appBar.toolbar.setTitle(R.string.title_notifications);
        } else {
            fragment = new HomeFragment();
            binding.appBar.toolbar.setTitle(R.string.title_home);
        }
        // replace swaps out whatever fragment is in the container and adds no back-stack entry, so
        // Back leaves the activity instead of stepping through tabs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_activity_main, fragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        // The banner is released before super.onDestroy finishes tearing down the activity.
        helper.destroyBanner();
        super.onDestroy();
    }
}
