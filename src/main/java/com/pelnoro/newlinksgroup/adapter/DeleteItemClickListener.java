/*
 * Sends a delete request for one user item when its delete control is tapped. It starts from the
 * serialised ApiCredentials, adds an action name and the item id, and base64-encodes the JSON
 * text. It then sends the result through Retrofit, and DeleteItemCallback handles the reply.
 */
package com.pelnoro.newlinksgroup.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnoro.newlinksgroup.include.ApiCredentials;
import com.pelnoro.newlinksgroup.response.StatusMessageResponse;
import com.pelnoro.newlinksgroup.rest.ApiService;
import com.pelnoro.newlinksgroup.rest.RetrofitClient;

import retrofit2.Call;

public final class DeleteItemClickListener implements View.OnClickListener {

    public final UserItemAdapter adapter;
    public final int position;

    public DeleteItemClickListener(UserItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position was captured at bind time; the id is read from the adapter's list at tap
        // time.
        String itemId = adapter.items.get(position).getId();

        // Opened before the request; DeleteItemCallback dismisses it on every outcome.
        adapter.helper.showProgressDialog(adapter.activity);

        Gson gson = new Gson();
        JsonObject mainJsonObject = (JsonObject) gson.toJsonTree(new ApiCredentials());

        mainJsonObject.addProperty("AUM", "deleteUserItem");
        // The item id goes out under the key "user_id".
        mainJsonObject.addProperty("user_id", itemId);

        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        Call<StatusMessageResponse> call = apiService.deleteUserItem(ApiCredentials.encodeBase64(mainJsonObject.toString()));

        call.enqueue(new DeleteItemCallback(adapter));
    }
}
