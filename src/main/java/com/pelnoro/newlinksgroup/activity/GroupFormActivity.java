package com.pelnoro.newlinksgroup.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.nguyenhoanglam.imagepicker.helper.PermissionHelper;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.NoOpRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * What the publish and edit screens share: the form's state that their listeners read, the type
 * spinner, and picking the group's image through ImagePicker's permission helper.
 */
public abstract class GroupFormActivity extends AppCompatActivity
        implements PermissionHelper.PermissionAskListener, AdapterView.OnItemSelectedListener {

    public static final int REQUEST_PERMISSION = 101;
    public static final int REQUEST_IMAGE = 102;

    public AdHelper helper;
    /**
     * An empty string means nothing has been chosen yet. The publish and edit listeners read these
     * fields.
     */
    public String type = "";
    public String premium = "";
    public String imagePath = "";
    public String[] types;
    public ImageView ivUpload;

    /**
     * Called by the screen once its binding is set: the first type is the spinner's hint.
     */
    public void setUpForm(Spinner spinnerType, ImageView ivUpload) {
        // Kept so that onActivityResult can show the picked image.
        this.ivUpload = ivUpload;
        helper = new AdHelper(this, NoOpRefreshListener.INSTANCE);
        types = getResources().getStringArray(R.array.group_types);
        spinnerType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, types));
        spinnerType.setOnItemSelectedListener(this);
        ivUpload.setOnClickListener(v -> PermissionHelper.checkPermission(this, OpenerActivity.IMAGE_PERMISSION, this));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the hint and maps to "" as if nothing were chosen. For example, with types
        // {"Select", "Music", "News"}, position 2 gives "News".
        type = position == 0 ? "" : types[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        type = "";
    }

    // rationale: ask again
    @Override
    public void onShowRationale() {
        // The answer comes back in onRequestPermissionsResult with REQUEST_PERMISSION.
        PermissionHelper.requestAllPermissions(this, new String[]{OpenerActivity.IMAGE_PERMISSION},
                REQUEST_PERMISSION);
    }

    // granted
    @Override
    public void onPermissionGranted() {
        // The chosen image comes back in onActivityResult with REQUEST_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
    }

    // first ask: asked as after a rationale
    @Override
    public void onFirstAsk() {
        onShowRationale();
    }

    // refused for good: only the app's settings can grant it now
    @Override
    public void onPermissionDisabled() {
        PermissionHelper.openAppSettings(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored here. A denial does nothing further.
        if (requestCode == REQUEST_PERMISSION && PermissionHelper.hasGranted(grantResults)) {
            onPermissionGranted();
        }
    }

    /**
     * Copies the chosen image into a file of the app, whose path is sent with the group.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request, a cancel, or a missing Uri leaves imagePath unchanged.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The millisecond timestamp gives each pick its own file, named group_<millis>.jpg.
        File file = new File(getCacheDir(), "group_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks. read returns -1 at end of stream and may fill less than the
            // buffer, so only n bytes are written.
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            // Set only after the whole copy succeeded, so a failed copy keeps the previous path.
            imagePath = file.getPath();
            Glide.with(this).load(file).into(ivUpload);
        } catch (Exception e) {
            Log.d("pickImage_exception", e.toString());
            helper.showToast(getString(R.string.failed));
        }
    }
}
