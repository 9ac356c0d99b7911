/*
 * Shows HTML instructions in a WebView, chosen by a live-app flag in AppState.config, and wires
 * the publish button to a SwitchClickListener. The AdHelper here gets a NoOpRefreshListener. It is
 * used only to load the HTML, check the network and show a message.
 */
package com.pelnoro.newlinksgroup.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnoro.newlinksgroup.include.AppState;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.activity.SwitchClickListener;
import com.pelnoro.newlinksgroup.databinding.UploadBinding;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.NoOpRefreshListener;

public class UploadFragment extends Fragment {

    public UploadBinding binding;
    public FragmentActivity activity;
    public AdHelper connectionHelper;

    public static final int DEFAULT_MODE = 0;

    @Override
    public final View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UploadBinding.inflate(inflater, container);
        ConstraintLayout root = binding.rootLayout;
        activity = requireActivity();
        connectionHelper = new AdHelper(activity, NoOpRefreshListener.INSTANCE);

        // The value of AppState.config.getLiveApp() chooses the HTML: "1" loads how_upload, anything else how_upload_off.
        String status = AppState.config.getLiveApp();
        if (status.equals("1")) {
            connectionHelper.loadHtmlContent(AppState.config.getHowUpload(), binding.webView);
        } else {
            connectionHelper.loadHtmlContent(AppState.config.getHowUploadOff(), binding.webView);
        }

        // The click listener is attached only if the network is available when the view is
        // created. Otherwise a message is shown and no listener is set until the view is
        // recreated.
        if (activity != null) {
            if (connectionHelper.isNetworkAvailable()) {
                binding.startPublishButton.setOnClickListener(new SwitchClickListener(this, 2));
            } else {
                connectionHelper.showMessageDialog(getString(R.string.internet_connection));
            }
        }
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
