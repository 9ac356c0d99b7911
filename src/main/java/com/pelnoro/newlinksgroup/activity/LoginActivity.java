/*
 * Signs the user in with Google, then registers the account with the server through userLogin. On
 * status "1" it stores the login flag and the server's user id, opens the main screen and closes
 * itself. Every other outcome shows a message dialog, and the screen stays open.
 */
package com.pelnoro.newlinksgroup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.databinding.CheckableCardBinding;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.ApiCredentials;
import com.pelnoro.newlinksgroup.include.NoOpRefreshListener;
import com.pelnoro.newlinksgroup.response.ResultResponse;
import com.pelnoro.newlinksgroup.rest.ApiService;
import com.pelnoro.newlinksgroup.rest.RetrofitClient;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Google sign-in behind the policy box (SwitchClickListener kind 0); the account is then logged in
 * on the server, and its user id is kept in the "status" preferences.
 */
public final class LoginActivity extends AppCompatActivity {

    public CheckableCardBinding binding;
    public AdHelper helper;
    public GoogleSignInClient googleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CheckableCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        helper = new AdHelper(this, NoOpRefreshListener.INSTANCE);
        googleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());

        // Kind 0 makes the listener handle this card for the login screen.
        binding.cardView.setOnClickListener(new SwitchClickListener(this, 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 9001 are handled here; all others stop after super.
        if (requestCode == 9001) {
            try {
                // getResult throws ApiException when sign-in did not succeed, so login runs only
                // with a real account.
                login(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class));
            } catch (ApiException e) {
                Log.d("googleSignIn_exception", e.toString());
                helper.showMessageDialog(getString(R.string.failed));
            }
        }
    }

    /**
     * Sends the account to userLogin; on status "1" the user is logged in and the main screen opens.
     */
    public void login(GoogleSignInAccount account) {
        helper.showProgressDialog(this);

        // Same request shape as the other calls: credentials as JSON, an "AUM" action, the
        // account's fields, then Base64 of the JSON string.
        JsonObject json = (JsonObject) new Gson().toJsonTree(new ApiCredentials());
        json.addProperty("AUM", "userLogin");
        json.addProperty("id", account.getId());
        json.addProperty("name", account.getDisplayName());
        json.addProperty("email", account.getEmail());

        Call<ResultResponse> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .userLogin(ApiCredentials.encodeBase64(json.toString()));
        call.enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(@NonNull Call<ResultResponse> call, @NonNull Response<ResultResponse> response) {
                // Dismissed before the body is read, so the progress dialog closes on success, on
                // a refused login and on a parse error.
                helper.dismissProgressDialog(LoginActivity.this);
                try {
                    // Retrofit gives a null body for unsuccessful HTTP replies; requireNonNull
                    // turns that into an exception, and the catch below reports it as a failure.
                    ResultResponse result = Objects.requireNonNull(response.body());
                    // A null status would throw here too and end in the same failure dialog, so
                    // only the exact string "1" logs in.
                    if (result.getStatus().equals("1")) {
                        // Both keys go into one editor and are saved by a single apply, so the
                        // flag and the profile id are stored together.
                        helper.prefsEditor.putBoolean("pref_login", true);
                        helper.prefsEditor.putString("profileId", result.getUserId());
                        helper.prefsEditor.apply();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen, so Back from the main screen does
                        // not return to it.
                        finish();
                    } else {
                        helper.showMessageDialog(result.getMessage());
                    }
                } catch (Exception e) {
                    Log.d("userLogin_exception", e.toString());
                    helper.showMessageDialog(getString(R.string.failed));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultResponse> call, @NonNull Throwable t) {
                // Runs for network errors, when there is no reply at all.
                Log.e("userLogin_fail", t.toString());
                helper.dismissProgressDialog(LoginActivity.this);
                helper.showMessageDialog(getString(R.string.failed));
            }
        });
    }
}
