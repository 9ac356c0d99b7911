package com.pelnoro.newlinksgroup.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.ui.home.HomeFragment;
import com.pelnoro.newlinksgroup.ui.home.LatestTelegramFragment;
import com.pelnoro.newlinksgroup.ui.notifications.UploadFragment;
import com.safedk.android.utils.Logger;

/**
 * One click listener for three screens. kind 0 means target is a LoginActivity, kind 2 an
 * UploadFragment; any other kind means target is a HomeFragment. A wrong pairing fails the cast.
 */
public final class SwitchClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    // pass the activity object
    public SwitchClickListener(@NonNull Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:

                LoginActivity activity = ((LoginActivity) target);

                // check whether the user accepted the terms or not
                if (activity.binding.checkBox.isChecked()) {
                    // call the google login intent
                    startActivityForResultSafely(activity, activity.googleSignInClient.getSignInIntent(), 9001);
                } else {
                    activity.helper.showMessageDialog(activity.getString(R.string.please_accept_policy));
                }
                break;
            case 2:

                // Only a logged-in user may publish; anyone else is sent to the login screen.
                UploadFragment uploadFragment = ((UploadFragment) target);
                if (uploadFragment.connectionHelper.prefs.getBoolean("pref_login", false)) {
                    uploadFragment.startActivity(new Intent(uploadFragment.activity, UploadGroupsActivity.class));
                } else {
                    uploadFragment.connectionHelper.showToast(uploadFragment.getString(R.string.please_login));
                    uploadFragment.startActivity(new Intent(uploadFragment.activity, LoginActivity.class));
                }
                break;
            default:

                // The fragment is added, not replaced, so the home view stays beneath it. The back
                // stack entry lets Back pop it.
                HomeFragment fragment = ((HomeFragment) target);

                LatestTelegramFragment latestTgFragment = new LatestTelegramFragment();
                // show the latest groups fragment
                fragment.requireActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.nav_host_fragment_activity_main, latestTgFragment, fragment.getResources().getString(R.string.latestTg))
                        .addToBackStack(fragment.getResources().getString(R.string.latestTg))
                        .commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Logs the call, then skips it quietly on a null intent.
     */
    public static void startActivityForResultSafely(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null)
            return;

        componentActivity.startActivityForResult(intent, requestCode);
    }
}
