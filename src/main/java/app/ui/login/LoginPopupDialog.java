/*
 * Shows a login popup that back presses and outside taps cannot close. The back key is handed to
 * the host activity, and the sign-in button calls signIn on the given CommunityFragment. onCreate
 * makes the window background transparent, stretches the window to full width, and gives the
 * content a minimum width based on the width passed in.
 */
package app.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixnonor.crafts.fragment.community.CommunityFragment;

import learn.all.anime.drawing.R;

public class LoginPopupDialog extends Dialog {

    Activity parentActivity;
    CommunityFragment fragment;
    int width;

    public LoginPopupDialog(Context context, Activity parentActivity, int width, CommunityFragment fragment) {
        super(context);
        this.parentActivity = parentActivity;
        this.width = width;
        this.fragment = fragment;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Because the dialog is not cancelable, super does not close it. The press is forwarded so
        // the activity decides what happens.
        parentActivity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.login_popup);
        try {
            LinearLayout mainLayoutDialog = findViewById(R.id.mainLayoutDialog);
            // Example: a width of 1080 gives a minimum content width of 960 pixels.
            mainLayoutDialog.setMinimumWidth(width - 120);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.signInButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does not dismiss the dialog itself.
                fragment.signIn();
            }
        });
    }
}
