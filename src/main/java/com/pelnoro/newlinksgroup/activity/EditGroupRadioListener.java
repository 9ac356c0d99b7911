/*
 * Keeps EditGroupsActivity.premium in step with the premium radio buttons. Whether "yes" is
 * allowed depends on the group that UserGroupCallback loaded into activity.groupResponse, so that
 * field must be set before the user picks "yes".
 */
package com.pelnoro.newlinksgroup.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelnoro.newlinksgroup.R;

public final class EditGroupRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditGroupsActivity activity;

    // pass the activity object
    public EditGroupRadioListener(EditGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // find which radio button is selected
        RadioButton rb = activity.binding.rgPremium.findViewById(checkedId);
        String selectedRB = rb.getText().toString();

        if (selectedRB.equals(activity.getString(R.string.yes_i_want))) {
            // check the group's premium state
            if (!activity.groupResponse.getPremium().equals("1")) {
                // Choosing yes on a group whose stored premium flag is not "1" shows a message and
                // clears premium to an empty string.
                activity.helper.showMessageDialog(activity.getString(R.string.upload_group));
                activity.premium = "";
            } else {
                activity.premium = "1";
                activity.binding.rbYes.setChecked(true);
            }
        } else {
            // Any other button sets premium to "0".
            activity.premium = "0";
        }
    }
}
