/*
 * Chooses its work from the "dataAction" extra. "signOut" acts at once without showing a layout,
 * and anything else shows the email and password form. Both paths end in finishWithStatus, which
 * sets RESULT_OK with a "status" extra that callers such as CommunityFragment check.
 */
package com.ixnonor.crafts.fragment.newAI;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import learn.all.anime.drawing.R;

/**
 * Signs in ("dataAction" signIn) with an email and password, or signs out at once (signOut).
 * Either way it returns RESULT_OK with "status" signInSuccess or signOutSuccess.
 */
public class NewLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is checked before setContentView, so a sign-out never shows the form. The return
        // stops the rest of onCreate.
        if ("signOut".equals(getIntent().getStringExtra("dataAction"))) {
            FirebaseAuth.getInstance().signOut();
            // The stored email is overwritten with an empty string rather than removed.
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("userEmailId", "").apply();
            finishWithStatus("signOutSuccess");
            return;
        }
        setContentView(R.layout.activity_new_login);
        EditText email = findViewById(R.id.emailInput);
        EditText password = findViewById(R.id.passwordInput);
        findViewById(R.id.signInButton).setOnClickListener(v -> {
            String emailText = email.getText().toString().trim();
            String passwordText = password.getText().toString();
            // The email is trimmed but the password is not, so spaces in a password are kept.
            if (emailText.isEmpty() || passwordText.isEmpty()) {
                Toast.makeText(this, R.string.enter_email_password, Toast.LENGTH_SHORT).show();
                return;
            }
            // The task this call returns is not read here. The email is stored and signInSuccess
            // is reported right after the call is made.
            FirebaseAuth.getInstance().signInWithEmailAndPassword(emailText, passwordText);
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("userEmailId", emailText).apply();
            finishWithStatus("signInSuccess");
        });
    }

    private void finishWithStatus(String status) {
        setResult(RESULT_OK, new Intent().putExtra("status", status));
        finish();
    }
}
