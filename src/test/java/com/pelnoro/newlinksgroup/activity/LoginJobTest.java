/*
 * Tests the login screen: the policy check box gates Google sign-in, and the server's userLogin
 * reply decides whether the preferences are set and Main opens. The shared signIn helper ticks the
 * box, taps the card, takes the request started for a result and answers it with a prepared
 * intent. The account helper builds that intent's GoogleSignInAccount from a parcel, and the email
 * decides how the server answers.
 */
package com.pelnoro.newlinksgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.pelnoro.newlinksgroup.AppTestBase;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.start.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

/**
 * Google sign-in behind the policy box, then userLogin on the server keeps the user id.
 */
public class LoginJobTest extends AppTestBase {

    @Test
    public void anAcceptedPolicyAndASignInLogTheUserInAndOpenMain() {
        startApp();
        // The server answers this email with user id 1, which ends up under profileId.
        signIn(account("asha@example.com"));

        await(() -> phone.front instanceof MainActivity);
        // The "status" preferences file holds both the login flag and the user id.
        SharedPreferences prefs = Phone.app().getSharedPreferences("status", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("pref_login", false));
        assertEquals("1", prefs.getString("profileId", null));
    }

    @Test
    public void anUntickedPolicyBoxAsksToAcceptIt() {
        LoginActivity login = (LoginActivity) phone.open(new Intent(Phone.app(), LoginActivity.class));
        // Without the tick, only the dialog appears; the null check below shows that no sign-in
        // was started.
        login.binding.cardView.performClick();

        assertEquals(login.getString(R.string.please_accept_policy), dialogText());
        assertNull(shadowOf(login).getNextStartedActivityForResult());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessage() {
        LoginActivity login = signIn(account("blocked@example.com"));

        // The dialog shows the server's own reason, while the login flag stays false and the
        // screen stays open.
        await(() -> "Your account is blocked".equals(dialogText()));
        assertFalse(login.helper.prefs.getBoolean("pref_login", false));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aFailedSignInShowsFailed() {
        // A result that holds only a failure Status and no account makes the screen show the
        // generic failed text.
        LoginActivity login = signIn(new Intent().putExtra("googleSignInStatus", new Status(12501)));

        assertEquals(login.getString(R.string.failed), dialogText());
    }

    /**
     * Ticks the box, taps the card and answers the started sign-in with result.
     */
    private LoginActivity signIn(Intent result) {
        LoginActivity login = (LoginActivity) phone.open(new Intent(Phone.app(), LoginActivity.class));
        login.binding.checkBox.setChecked(true);
        login.binding.cardView.performClick();

        IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The screen starts sign-in with request code 9001, and receiveResult below answers that
        // same request.
        assertEquals(9001, started.requestCode);
        // the sign-in screen belongs to Google Play services; the phone must not open it
        shadowOf(Phone.app()).getNextStartedActivity();
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, result);
        return login;
    }

    /**
     * Builds a GoogleSignInAccount by writing a safe-parcel object and reading it back through
     * GoogleSignInAccount.CREATOR. The email is also used in the id strings, so each email gives a
     * distinct account.
     */
    private static Intent account(String email) {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 2, "g-" + email, false);
        SafeParcelWriter.writeString(parcel, 4, email, false);
        SafeParcelWriter.writeString(parcel, 5, "Test User", false);
        SafeParcelWriter.writeLong(parcel, 8, 0L);
        SafeParcelWriter.writeString(parcel, 9, "g-" + email, false);
        SafeParcelWriter.writeTypedList(parcel, 10, List.of(new Scope("email"), new Scope("profile")), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // Rewinding to 0 makes CREATOR start reading at the header written above.
        parcel.setDataPosition(0);
        GoogleSignInAccount account = GoogleSignInAccount.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the account has been read out of it.
        parcel.recycle();
        return new Intent().putExtra("googleSignInAccount", account);
    }
}
