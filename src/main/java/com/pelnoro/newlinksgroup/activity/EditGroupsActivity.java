/*
 * Loads the group whose id is in AppState.editGroupId into the shared group form, then sends the
 * edited group when the card is tapped. EditGroupActionListener sets that id before it opens this
 * screen.
 */
package com.pelnoro.newlinksgroup.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.databinding.AddLinkBinding;
import com.pelnoro.newlinksgroup.include.ApiCredentials;
import com.pelnoro.newlinksgroup.include.AppState;
import com.pelnoro.newlinksgroup.response.ItemDetailResponse;
import com.pelnoro.newlinksgroup.rest.ApiService;
import com.pelnoro.newlinksgroup.rest.RetrofitClient;

/**
 * Edits the group whose id is in AppState.editGroupId: loads it into the form (UserGroupCallback), then sends the
 * edit (PublishEditGroupClickListener).
 */
public final class EditGroupsActivity extends GroupFormActivity {

    public AddLinkBinding binding;
    public ItemDetailResponse groupResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbarBinding.toolbar.setTitle(R.string.edit_group);

        // Runs after setContentView, because the spinner and image view it wires come from the
        // inflated binding.
        setUpForm(binding.spinnerType, binding.ivUpload);
        binding.rgPremium.setOnCheckedChangeListener(new EditGroupRadioListener(this));
        binding.cardView.setOnClickListener(new PublishEditGroupClickListener(this));

        helper.showProgressDialog(this);
        // The credentials object becomes a JSON tree, the action and id are added to it, and the
        // whole JSON string is Base64-encoded as the request's one argument.
        JsonObject json = (JsonObject) new Gson().toJsonTree(new ApiCredentials());
        json.addProperty("AUM", "getUserGroup");
        json.addProperty("id", AppState.editGroupId);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getItemDetail(ApiCredentials.encodeBase64(json.toString()))
                .enqueue(new UserGroupCallback(this));
    }
}
