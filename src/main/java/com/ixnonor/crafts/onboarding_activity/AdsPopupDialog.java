/*
 * Shows a full-width popup after ads with one action button, and logs analytics events, tagged
 * with the stored language, when it is created and when the button is pressed. Pressing the button
 * marks "adsFinishPopupShown" in the app's private SharedPreferences, closes an optional parent
 * PopupDialog, runs an optional dismiss callback and then closes itself. The same flag is also
 * written whenever a dismiss listener is attached.
 */
package com.ixnonor.crafts.onboarding_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import learn.all.anime.drawing.R;

public class AdsPopupDialog extends Dialog {

    PopupDialog parentDialog = null;

    /**
     * Run after the parent dialog is dismissed when the button is pressed; stays null when none is
     * passed.
     */
    PopupDialog.DismissListener dismissCallback = null;

    int minWidth;

    Activity activity;
    public AdsPopupDialog(@NonNull Context context,
                          Activity activity,
                          int minWidth,
                          @Nullable PopupDialog.DismissListener dismissCallback,
                          @Nullable PopupDialog parentDialog) {
        super(context);
        this.activity = activity;
        this.minWidth = minWidth;
        if (dismissCallback != null) {
            this.dismissCallback = dismissCallback;
        }
        if (parentDialog != null) {
            this.parentDialog = parentDialog;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A transparent window background lets only the popup_after_ads layout's own
            // background show, without the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Width fills the screen and height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.popup_after_ads);
        try {
            LinearLayout mainLayoutDialog = findViewById(R.id.mainLayoutDialog);
            // Keeps a 120-pixel margin against the passed width: for example, a minWidth of 1080
            // gives a minimum of 960.
            mainLayoutDialog.setMinimumWidth(minWidth - 120);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Bundle params = new Bundle();
            SharedPreferences prefs = getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE);
            // Falls back to "en" when no language has been stored.
            String language = prefs.getString("languageset", "en");
            params.putString("language", language);
            FirebaseAnalytics.getInstance(getContext()).logEvent("AdsAfterPurchasePopupShown", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Button button = findViewById(R.id.buttonAction);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag is written first, and an exception here or in the parent dismiss
                    // skips the later steps of this block. The dismiss() call below is outside
                    // this try, so it still runs.
                    getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("adsFinishPopupShown", true).apply();
                    if (parentDialog != null) {
                        parentDialog.dismiss();
                    }
                    if (dismissCallback != null) {
                        dismissCallback.onDismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                try {
                    Bundle params = new Bundle();
                    SharedPreferences prefs = getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE);
                    String language = prefs.getString("languageset", "en");
                    params.putString("language", language);
                    FirebaseAnalytics.getInstance(getContext()).logEvent("AdsAfterPurchaseContinue", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Attaching any listener, even null, marks the popup as shown at once, before it is dismissed.
     */
    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        try {
            getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("adsFinishPopupShown", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
