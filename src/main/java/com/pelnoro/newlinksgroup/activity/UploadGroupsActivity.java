/*
 * Uses the shared group form to publish a new group, with its own radio listener and publish
 * listener.
 */
package com.pelnoro.newlinksgroup.activity;

import android.os.Bundle;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.databinding.EditLinkBinding;

/**
 * Publishes a new group (UploadGroupClickListener).
 */
public final class UploadGroupsActivity extends GroupFormActivity {

    public EditLinkBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbarBinding.toolbar.setTitle(R.string.publish_group);

        // Must follow setContentView, since the form's views come from the binding just inflated.
        setUpForm(binding.spinnerType, binding.ivUpload);
        binding.rgPremium.setOnCheckedChangeListener(new UploadGroupRadioListener(this));
        binding.cardView.setOnClickListener(new UploadGroupClickListener(this));
    }
}
