/*
 * Shows the signed-in user's own groups in a two-column grid, with WhatsApp and Telegram text
 * above them. onCreateView builds the view, the ad helper and an empty list, then either starts a
 * load, sends the user to login, or shows a no-network dialog. loadUserItems posts a Base64 JSON
 * request through getGroupInfo and fills the grid when the reply arrives. All state lives in
 * static fields, so the static loader works only after onCreateView has set them, and a second
 * instance overwrites the first one's fields.
 */
package com.pelnoro.newlinksgroup.ui.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.activity.LoginActivity;
import com.pelnoro.newlinksgroup.adapter.UserItemAdapter;
import com.pelnoro.newlinksgroup.databinding.LinkListBinding;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.ApiCredentials;
import com.pelnoro.newlinksgroup.response.GroupInfoResponse;
import com.pelnoro.newlinksgroup.rest.ApiService;
import com.pelnoro.newlinksgroup.rest.RetrofitClient;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public class DashboardFragment extends Fragment {

    /**
     * Made in onCreateView with this fragment, then given to both the ad helper and the adapter,
     * so both report item actions to the same object.
     */
    public static EditGroupActionListener editListener;
    /**
     * Static so the static loader can reach the views. onDestroyView sets it to null, and the
     * reply callback checks for that.
     */
    public static LinkListBinding binding;
    public static AdHelper helper;
    @SuppressLint("StaticFieldLeak")
    public static FragmentActivity activity;
    public static UserItemAdapter adapter;
    /**
     * Raw type, covered by the class-wide unchecked suppression. It holds the UserItem rows of the
     * latest reply.
     */
    public static ArrayList items;
    public static LayoutAnimationController layoutAnimation;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = LinkListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        activity = requireActivity();
        editListener = new EditGroupActionListener(this);
        helper = new AdHelper(activity, editListener);

        // Must exist before loadUserItems runs, because that method calls items.clear() without a
        // null check.
        items = new ArrayList<>();

        layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        // Tells RecyclerView that adapter changes do not resize the view itself, so it can skip a
        // full layout pass.
        binding.recyclerView.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        if (activity != null) {
            if (helper.isNetworkAvailable()) {
                // A missing pref_login key counts as logged out.
                if (helper.prefs.getBoolean("pref_login", false)) {
                    DashboardFragment.loadUserItems();
                } else {
                    helper.showToast(getString(R.string.please_login));
                    // CLEAR_TASK has effect only together with NEW_TASK; both clear the back stack.
                    startActivitySafely(this, new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } else {
                helper.showMessageDialog(getString(R.string.internet_connection));
            }
        }

        return root;
    }

    /**
     * Runs the whole reload: it shows progress, resets the list, builds the request and enqueues
     * it. Retrofit delivers the reply later on the main thread, where the grid is filled or a
     * dialog is shown.
     */
    public static void loadUserItems() {
        if (activity != null) {
            helper.showProgressDialog(activity);

            // Cleared so the reply builds and attaches a new adapter. The notify branch below runs
            // only if another reply has set adapter in the meantime.
            adapter = null;
            items.clear();

            // Starts from the fields of ApiCredentials as Gson serialises them, then adds the
            // action name getUserItems and the stored profile id. The whole object is then
            // Base64-encoded into the single info field.
            JsonObject mainObject = (JsonObject) new Gson().toJsonTree(new ApiCredentials());
            mainObject.addProperty("AUM", "getUserItems");
            mainObject.addProperty("user_id", helper.getProfileId());

            String data = ApiCredentials.encodeBase64(mainObject.toString());

            Retrofit retrofit = RetrofitClient.getRetrofit();
            ApiService apiService = retrofit.create(ApiService.class);

            Call<GroupInfoResponse> call = apiService.getGroupInfo(data);
            call.enqueue(new Callback<GroupInfoResponse>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onResponse(@NonNull Call<GroupInfoResponse> call, @NonNull Response<GroupInfoResponse> response) {
                    // binding is cleared in onDestroyView, and activity is not, so a reply that
                    // arrives after the view is gone is dropped here.
                    if (activity != null && binding != null) {
                        try {
                            GroupInfoResponse model = response.body();
                            // A null body, as Retrofit gives for an HTTP error status, throws here
                            // and ends in the catch, which shows the failure dialog.
                            Objects.requireNonNull(model);

                            // A null status throws here as well and is reported by the same catch.
                            if (model.getStatus().equals("1")) {

                                // String.format prints a missing value as "null", giving for
                                // example "WhatsApp null".
                                binding.primaryText.setText(String.format("%s %s", "WhatsApp", model.getWhatsapp()));
                                binding.secondaryText.setText(String.format("%s %s", "Telegram", model.getTelegram()));

                                // Throws if userItems is missing, and the catch reports it. An
                                // empty list adds nothing and leads to the no-groups dialog below.
                                int size = model.getUserItems().size();
                                if (size != 0) {
                                    items.addAll(model.getUserItems());
                                }
                                if (adapter == null) {
                                    if (items.size() == 0) {
                                        helper.showMessageDialog(activity.getString(R.string.whatsapp_list_error));
                                    } else {
                                        adapter = new UserItemAdapter(activity, items, editListener);
                                        binding.recyclerView.setAdapter(adapter);
                                        // The fall-down animation is set once the rows exist, so
                                        // it plays on their first layout.
                                        binding.recyclerView.setLayoutAnimation(layoutAnimation);
                                    }
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                helper.showMessageDialog(activity.getString(R.string.whats_api_error));
                            }
                        } catch (Exception e) {
                            // This catches the null body, null status and null list cases above,
                            // and the exception text is shown to the user.
                            Log.d("getUserItems_exception", e.toString());
                            helper.showMessageDialog(activity.getString(R.string.failed) + " : " + e);
                        }
                    }
                    // Runs even when the reply was dropped, so the progress dialog opened in
                    // loadUserItems is closed in both cases.
                    helper.dismissProgressDialog(activity);
                }

                @Override
                public void onFailure(@NonNull Call<GroupInfoResponse> call, @NonNull Throwable t) {
                    Log.e("getUserItems_fail", t.toString());
                    helper.dismissProgressDialog(activity);
                    helper.showMessageDialog(activity.getString(R.string.whats_api_errors));
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static binding so the old view hierarchy is not held. Callbacks still pending
        // after this point find a null binding and skip the list.
        binding = null;
    }

    // Logs the call and skips a null intent before starting the activity
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Fragment.startActivity throws if the fragment is not attached to a host.
        fragment.startActivity(intent);
    }
}
