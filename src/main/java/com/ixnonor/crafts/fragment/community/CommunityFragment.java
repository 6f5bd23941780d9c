/*
 * Shows the signed-in user's email. When FirebaseAuth reports no current user, it instead opens a
 * LoginPopupDialog whose button calls back into signIn. signIn launches NewLoginActivity through
 * an activity-result launcher. A RESULT_OK reply whose "status" extra is signInSuccess closes the
 * popup and shows the user who is now signed in.
 */
package com.ixnonor.crafts.fragment.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixnonor.crafts.fragment.newAI.NewLoginActivity;

import app.ui.login.LoginPopupDialog;
import learn.all.anime.drawing.R;

/**
 * The community page. With nobody signed in, LoginPopupDialog asks for a sign-in first.
 */
public class CommunityFragment extends Fragment {

    private TextView userEmail;
    private LoginPopupDialog loginPopup;
    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment is created.
     */
    private final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                        && "signInSuccess".equals(result.getData().getStringExtra("status"))) {
                    // loginPopup is assigned in onCreateView only when nobody was signed in at
                    // that time.
                    loginPopup.dismiss();
                    // The user is read again from FirebaseAuth rather than taken from the result
                    // intent.
                    showUser(FirebaseAuth.getInstance().getCurrentUser());
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_community is cast to TextView, so that layout must consist of a
        // single TextView that shows the email.
        userEmail = (TextView) inflater.inflate(R.layout.fragment_community, container, false);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            showUser(user);
        } else {
            // The fragment passes itself so that the popup's button can call signIn. The width
            // passed is the screen width in pixels.
            loginPopup = new LoginPopupDialog(requireContext(), requireActivity(),
                    getResources().getDisplayMetrics().widthPixels, this);
            loginPopup.show();
        }
        return userEmail;
    }

    /**
     * Called by the popup's sign-in button.
     */
    public void signIn() {
        Intent intent = new Intent(requireContext(), NewLoginActivity.class);
        intent.putExtra("dataAction", "signIn");
        intent.putExtra("fromWhichPage", "fromCommunity");
        signInLauncher.launch(intent);
    }

    private void showUser(FirebaseUser user) {
        userEmail.setText(user.getEmail());
    }
}
