/*
 * Shows the privacy policy or terms of use page in a full-screen WebView, picking the page from
 * which string extra, "privacy" or "termsofuse", the launching Intent carries. Each URL joins a
 * base address with DeviceInfoHelper's query parameters and the app title, or uses just the title
 * if the helper throws. Before loading, loadOrShowDialog checks connectivity. Without it, a
 * non-cancelable dialog offers Retry, which checks again and then loads the page or shows a fresh
 * dialog, or Cancel, which finishes the activity.
 */
package com.ixnonor.crafts.onboarding_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import helpers.DeviceInfoHelper;
import learn.all.anime.drawing.R;

public class PrivacyAndTerms extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_and_terms);

        WebView webView = findViewById(R.id.privacyandtermsWebview);
        Intent incomingIntent = getIntent();
        webView.getSettings().setJavaScriptEnabled(true);  // enable javascript
        String privacy = null;
        String termsofuse = null;
        try{
            DeviceInfoHelper deviceInfo = new DeviceInfoHelper(this, null, null);

            // The title is appended with "&" after the helper's parameters; the fallback below,
            // used when the helper throws, starts the query with "?" instead.
            termsofuse = "https://legal.example/wellness/terms.php" + deviceInfo.getUrlParams(this) + "&apptitle=" + getResources().getString(R.string.app_name2);
            privacy = "https://legal.example/wellness/privacy.php" + deviceInfo.getUrlParams(this) + "&apptitle=" + getResources().getString(R.string.app_name2);
        } catch (Exception e) {
            termsofuse = "https://legal.example/wellness/terms.php?apptitle=" + getResources().getString(R.string.app_name2);
            privacy = "https://legal.example/wellness/privacy.php?apptitle=" + getResources().getString(R.string.app_name2);
            e.printStackTrace();
        }

        // Only the presence of each extra matters, not its value; if both are set, both calls run
        // and the terms URL is loaded last.
        if (incomingIntent.getStringExtra("privacy") != null) {
            loadOrShowDialog(webView, privacy, this);
        }
        if (incomingIntent.getStringExtra("termsofuse") != null) {
            loadOrShowDialog(webView, termsofuse, this);
        }
    }

    /**
     * Returns null if building fails; loadOrShowDialog's try then catches the call to show() on
     * it.
     */
    private AlertDialog buildNoConnectionDialog(final Context context, final String urlToLoad, final WebView webView) {
        AlertDialog alertDialog = null;
        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context)
                    .setCancelable(false).setTitle(getString(R.string.no_connection))
                    .setMessage(getString(R.string.no_internet))
                    .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                if (isNetworkAvailable(context)) {
                                    webView.loadUrl(urlToLoad);
                                } else {
                                    // Tapping a button closes the current dialog, so a retry while
                                    // still offline builds and shows a new one. This repeats until
                                    // the network returns or the user cancels.
                                    buildNoConnectionDialog(context, urlToLoad, webView).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The callers in this class pass the activity itself, so the cast
                            // holds and Cancel closes the page.
                            try {
                                ((Activity) context).finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            alertDialog = alertBuilder.create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // if no network is available networkInfo will be null, otherwise check
            // if we are connected
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the connectivity lookup throws, the network is treated as available, so the page
            // load is still tried.
            return true;
        }
        // Reached when there is no active network or it is not connected.
        return false;
    }

    public void loadOrShowDialog(WebView webView, String urlToLoad, final Context context) {
        try {
            // Logs the full URL, query included, under the tag "theur" at debug level.
            Log.d("theur", urlToLoad);
            if (this.isNetworkAvailable(context)) {
                webView.loadUrl(urlToLoad);
            } else {
                // display an alert that allows the user to retry
                AlertDialog d = buildNoConnectionDialog(context, urlToLoad, webView);
                d.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
