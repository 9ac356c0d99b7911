/*
 * Sets UploadGroupsActivity.premium from the premium radio buttons. The choice is gated by
 * premiumStatus in the config that AppSplashCallback stored in AppState.config, which must
 * therefore already be loaded.
 */
package com.pelnoro.newlinksgroup.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.include.AppState;

public final class UploadGroupRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final UploadGroupsActivity activity;

    // pass the activity object
    public UploadGroupRadioListener(UploadGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = activity.binding.rgPremium.findViewById(checkedId);
        String selectedRB = rb.getText().toString();

        // find which radio is selected
        if (selectedRB.equals(activity.getString(R.string.yes_i_want))) {
            // check admin setting
            if (AppState.config.getPremiumStatus().equals("1")) {
                // With premiumStatus "1", choosing yes shows a message and clears premium to
                // empty, so UploadGroupClickListener refuses to submit until "no" is chosen. Any
                // other premiumStatus allows "1".
                activity.helper.showMessageDialog(activity.getString(R.string.upload_group));
                activity.premium = "";
            } else {
                // mark as premium
                activity.premium = "1";
            }
        } else {
            // mark as not premium
            activity.premium = "0";
        }
    }
}
