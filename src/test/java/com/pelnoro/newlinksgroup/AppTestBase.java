/*
 * Base class for the app's Robolectric tests. Before each test it starts a local API server,
 * points api.url at it, and resets the static state that would otherwise carry over from an
 * earlier test: the Retrofit client, AppState, the progress dialog and Dexter's instance. It also
 * grants the image permission and stops the server after the test. Its helpers launch the app and
 * wait for Home, poll for a condition, simulate an unresponsive server, fake a stored login or an
 * installed package, and look up fragments and dialog text.
 */
package com.pelnoro.newlinksgroup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.pelnoro.newlinksgroup.activity.MainActivity;
import com.pelnoro.newlinksgroup.activity.OpenerActivity;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.AppState;
import com.pelnoro.newlinksgroup.rest.RetrofitClient;
import com.pelnoro.newlinksgroup.start.Phone;
import com.pelnoro.newlinksgroup.start.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import standin.ApiStandIn;

/**
 * Each test gets a fresh API stand-in with its seed data, the app pointed at it, and the app's
 * shared state cleared, as after a new install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiStandIn server;
    protected final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        server = ApiStandIn.start();
        System.setProperty("api.url", server.baseUrl());
        // Static fields live across tests in one JVM, so each is reset here together with the new
        // api.url.
        RetrofitClient.retrofit = null;
        AppState.config = null;
        AppState.adClickCount = 0;
        AppState.editGroupId = null;
        AdHelper.progressDialog = null;
        // Dexter keeps a private static instance; setting it to null through reflection means no
        // Dexter state from an earlier test is reused.
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        // Granted up front, so the launcher's permission check finds the permission already held.
        shadowOf(Phone.app()).grantPermissions(OpenerActivity.IMAGE_PERMISSION);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * From the launcher to Home with both lists filled.
     */
    protected MainActivity startApp() {
        // Launches from the launcher, then blocks until Home is shown, so callers always get a
        // MainActivity.
        phone.launch();
        await(() -> StartApp.homeShown(phone.front));
        return (MainActivity) phone.front;
    }

    protected void await(BooleanSupplier condition) {
        // Fails with what is in front and the current dialog text, so a timeout shows where the
        // app stopped.
        if (!phone.runUntil(condition, 20_000)) {
            throw new AssertionError("timed out waiting; in front: " + phone.front + ", dialog: " + dialogText());
        }
    }

    /**
     * Points the app at a port that takes its requests and answers none; closing it fails them all.
     */
    protected static ServerSocket silentServer() throws IOException {
        // Port 0 lets the system pick a free loopback port. Connections wait in the backlog of 50
        // because nothing accepts them, so requests hang until the caller closes the socket.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        RetrofitClient.retrofit = null;
        return silent;
    }

    protected void loginAs(String userId) {
        // The keys match what LoginActivity stores after a successful userLogin; commit writes
        // synchronously, so the app sees them at once.
        Phone.app().getSharedPreferences("status", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_login", true).putString("profileId", userId).commit();
    }

    /**
     * Registers the package name with the shadow package manager, so lookups for that app find it
     * installed.
     */
    protected static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(Phone.app().getPackageManager()).installPackage(app);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : ((MainActivity) phone.front).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /**
     * The message of the newest dialog, once one is showing.
     */
    protected static String dialogText() {
        // Returns null when no dialog exists, when the newest one is hidden, or when it has no
        // standard message view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
