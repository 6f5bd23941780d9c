/*
 * Builds the settings screen from a single layout: it reads flags from the app's shared
 * preferences and the current Firebase user, then sets card visibility, label text and font to
 * match, and wires a click handler on each card. The preferences object, loaded once in
 * onCreateView, is the shared state; the notification and theme handlers both read and write it,
 * so their labels stay in step with what is stored. Login and logout go through one
 * activity-result launcher whose callback rewrites the login card's label from the returned
 * status. Most other cards open another screen, a Play Store page or a share sheet, and some also
 * log a Firebase Analytics event tagged with the stored language.
 */
package com.ixnonor.crafts.fragment.settings;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixnonor.crafts.activity.SignupActivity;
import com.ixnonor.crafts.fragment.favorite.FavoriteActivity;
import com.ixnonor.crafts.fragment.lanugage.LanguageActivity;
import com.ixnonor.crafts.fragment.newAI.NewLoginActivity;
import com.ixnonor.crafts.newOnboarding.NewOnboardingActivity;
import com.ixnonor.crafts.onboarding_activity.OnBoardingMainActivity;
import com.ixnonor.crafts.onboarding_activity.PrivacyAndTerms;

import learn.all.anime.drawing.R;

/**
 * All setup happens in onCreateView; beyond the fields below, the fragment keeps no state, and
 * each handler captures the views it needs from that one call.
 */
public class SettingsFragment extends Fragment {


    /**
     * The inflated layout, kept so that every findViewById call in onCreateView searches the same
     * tree.
     */
    View rootView;
    /**
     * Preferences file named after the package, opened with mode 0 (private); every flag this
     * screen reads or writes lives here.
     */
    SharedPreferences prefs;
    /**
     * Label on the notification card, set at creation and rewritten by the notification toggle.
     */
    TextView notificationStatus;
    Boolean defaultTrue=true;
    /**
     * Label on the theme card showing Auto, Dark or Light; the theme click handler rewrites it on
     * each step of the cycle.
     */
    TextView themeStatus;
    ImageView removeAdsArrow;
    /**
     * True if any of the four purchase or subscription flags is set; it is computed once per view
     * creation, so a purchase made while the view exists does not change it.
     */
    boolean isPremium =false;
    ScrollView scrollView;
    /**
     * Notification preference read at creation, where a missing key counts as on.
     */
    boolean notificationsOn = true;

    /**
     * Launches the login activity for both sign-in and sign-out; registered inside onCreateView
     * before any click handler can reach it.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_settings2, container, false);

        prefs= requireActivity().getSharedPreferences(
                getActivity().getPackageName(), 0);
        // Premium means at least one of four flags is true; all default to false, so a fresh
        // install with no purchase records counts as non-premium.
        isPremium = (prefs.getBoolean("purchased",false) || prefs.getBoolean("monthlySubscribed",false) || prefs.getBoolean("sixMonthSubscribed",false) || prefs.getBoolean("ConsumablePremiumFullApp",false));

        // Defaulting to true means a user who never touched the toggle starts with the label
        // reading on, unless the permission check further down overrides it.
        notificationsOn = prefs.getBoolean("notification",true);

        FirebaseAuth mAuth;
        mAuth = FirebaseAuth.getInstance();
        // Null here means nobody is signed in, which decides the login card's label and whether
        // the stored email is cleared.
        FirebaseUser currentUser = mAuth.getCurrentUser();

        CardView tellFriendRelative = rootView.findViewById(R.id.tellFriendRelative);
        final CardView privacyPolicy = rootView.findViewById(R.id.privacyPolicy);
        final CardView TermsOfUse = rootView.findViewById(R.id.TermsOfUse);
        CardView RateApp = rootView.findViewById(R.id.RateApp);
        CardView moreappsRelative = rootView.findViewById(R.id.moreappsRelative);
        CardView RemoveAds = rootView.findViewById(R.id.RemoveAds);
        CardView autoMay = rootView.findViewById(R.id.autoMay);
        CardView changePrefs = rootView.findViewById(R.id.changePrefs);
        CardView favs = rootView.findViewById(R.id.favs);

        CardView changelanguage = rootView.findViewById(R.id.changelanguage);
        CardView newCategory = rootView.findViewById(R.id.newCategory);

        CardView darkTheme = rootView.findViewById(R.id.darkTheme);
        CardView cardLogin = rootView.findViewById(R.id.cardLogin);
        CardView NeedHelpRelative = rootView.findViewById(R.id.NeedHelpRelative);
        removeAdsArrow = rootView.findViewById(R.id.RemoveAdsarrow);

        scrollView = rootView.findViewById(R.id.scrollView);


        try {
            // For one specific package name both the more-apps and tell-a-friend cards are hidden;
            // every other package keeps them.
            if(getActivity().getPackageName().equals("draw.animals.stepbystep.tutorial")){
                moreappsRelative.setVisibility(View.GONE);
                tellFriendRelative.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The login card is shown only when the package name is one of a fixed list of
            // identifiers, and hidden for every other build that shares this code.
            if( getActivity().getPackageName().equals("men.hairstyle.haircut") || getActivity().getPackageName().equals("com.ixnonor.hairstyles") || getActivity().getPackageName().equals("com.ixnonor.haircare") || getActivity().getPackageName().equals("beauty.skin.care.app")
                    || getActivity().getPackageName().equals("makeup.app.artist.tips.tutorial") ||
                    getActivity().getPackageName().equals("korean.skin.care.face.routine") || getActivity().getPackageName().equals("com.ixnonor.beautyvideos")
                    || getActivity().getPackageName().equals("com.ixnonor.beautycare") || getActivity().getPackageName().equals("men.grooming.tips.skincare")
                    || getActivity().getPackageName().equals("face.yoga.glowing.skin") || getActivity().getPackageName().equals("short.hairstyles.steps")
                    || getActivity().getPackageName().equals("african.braids.hairstyle") ) {

                cardLogin.setVisibility(View.VISIBLE);
            } else{
                cardLogin.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            NeedHelpRelative.setVisibility(View.GONE);
            NeedHelpRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A substring test, not an exact match: any package name containing the text kids hides
        // the new-category card.
        if(getActivity().getPackageName().contains("kids")){
            newCategory.setVisibility(View.GONE);
        } else{
            newCategory.setVisibility(View.VISIBLE);
        }

        try {
            PackageInfo pInfo =null;
            // Reads the installed package's own info; flags 0 asks for no extra fields, since only
            // versionName is needed.
            pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            // Prefixes the version name, so a versionName of 2.3 is shown as Version 2.3.
            String version = "Version "+pInfo.versionName;
            TextView versionCode = rootView.findViewById(R.id.version);
            versionCode.setText(version);
            versionCode.setTypeface(loadTypeface(getContext()));
            Log.d("versionnum","no: "+version);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("versionnum","error: "+e.getMessage());

            e.printStackTrace();
        }

        // This block sets fonts, labels and the result launcher in order; an exception at any step
        // skips the rest of the block, since they share one catch.
        try {
            TextView privacyPolicyText = rootView.findViewById(R.id.privacyPolicyText1);
            privacyPolicyText.setTypeface(loadTypeface(getContext()));

            TextView changelanguageText = rootView.findViewById(R.id.changelanguageText);
            changelanguageText.setTypeface(loadTypeface(getContext()));

            TextView termsOfUseText = rootView.findViewById(R.id.TermsOfUseText1);
            termsOfUseText.setTypeface(loadTypeface(getContext()));

            TextView tellFriendText = rootView.findViewById(R.id.text1);
            tellFriendText.setTypeface(loadTypeface(getContext()));

            TextView newCategoryText = rootView.findViewById(R.id.newCategoryText);
            newCategoryText.setTypeface(loadTypeface(getContext()));

            final TextView cardLoginText = rootView.findViewById(R.id.cardLoginText);
            cardLoginText.setTypeface(loadTypeface(getContext()));

            // The theme label is looked up here but its text is set later, after this block, from
            // the stored theme value.
            themeStatus = rootView.findViewById(R.id.darkThemearrow);
            themeStatus.setTypeface(loadTypeface(getContext()));



            TextView text4 = rootView.findViewById(R.id.text4);
            text4.setTypeface(loadTypeface(getContext()));

            TextView removeAdsText = rootView.findViewById(R.id.RemoveAdsText);
            removeAdsText.setTypeface(loadTypeface(getContext()));
            // Premium users see a premium label in place of the remove-ads text; non-premium users
            // keep whatever text the layout provides.
            if (isPremium == true) {
                removeAdsText.setText(getString(R.string.premium_user));
            }


            notificationStatus = rootView.findViewById(R.id.autoMayarrow);
            notificationStatus.setTypeface(loadTypeface(getContext()));

            // First sets the label from the stored preference; the permission check just below can
            // then overwrite it.
            if (notificationsOn){
                notificationStatus.setText(getString(R.string.notify_on));
            } else{
                notificationStatus.setText(getString(R.string.notify_off));

            }
            try {
                // If the notification permission is not granted, the label is forced to off and
                // the stored preference is set to false, so the toggle's next click starts from
                // off.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    notificationStatus.setText(getContext().getResources().getString(R.string.off));
                    prefs.edit().putBoolean("notification", false).apply();
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }



            TextView notificationText = rootView.findViewById(R.id.autoMayText);
            notificationText.setTypeface(loadTypeface(getContext()));

            TextView favsText = rootView.findViewById(R.id.favsText);
            favsText.setTypeface(loadTypeface(getContext()));

            TextView changePrefsText = rootView.findViewById(R.id.changePrefsText);
            changePrefsText.setTypeface(loadTypeface(getContext()));




            // The callback handles results from both the sign-in and sign-out launches; only
            // RESULT_OK results are read, so a cancelled login leaves the label unchanged.
            resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        String status = null;
                        if(data!=null){
                            // The status extra is read only when result data exists, so status
                            // stays null when the activity returns no intent.
                            status = data.getExtras().getString("status");
                        }
                        Log.e("sajfkhldf",status);

                        // Comparing with the literal on the left keeps a null status from throwing
                        // here; any status other than the two known values leaves the label as it
                        // was.
                        if("signInSuccess".equals(status)){
                            cardLoginText.setText(R.string.log_out);
                        }else if("signOutSuccess".equals(status)){
                            cardLoginText.setText(R.string.login_signup);
                        }
                    }
                }
            });



            // Initial label follows the current Firebase user: signed in shows log out, otherwise
            // login or sign up.
            if(currentUser!=null){
                cardLoginText.setText(getString(R.string.log_out));
            }else{
                cardLoginText.setText(getString(R.string.login_signup));
                // With no signed-in user the stored email is overwritten with an empty string, so
                // nothing from an earlier session stays in the preferences.
                prefs.edit().putString("userEmailId","").apply();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


cardLogin.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        FirebaseAuth mAuths;
        mAuths = FirebaseAuth.getInstance();
        // The user is read again at click time rather than reusing the value from creation, so a
        // sign-in that finished since then is taken into account.
        FirebaseUser currentUsers = mAuths.getCurrentUser();

        // With no user, the login activity is opened straight away with the signIn action; with a
        // user, a confirmation dialog comes first.
        if (currentUsers == null) {
            Intent intent = new Intent(getContext(), NewLoginActivity.class);
            intent.putExtra("dataAction", "signIn");
            intent.putExtra("fromWhichPage", "fromSettings");
            // Launched through the result launcher so that the callback above can update the card
            // label when the activity returns.
            resultLauncher.launch(intent);

        } else {
            new AlertDialog.Builder(requireActivity())
                    .setTitle(getString(R.string.confirm_logout))
                    .setMessage(getString(R.string.are_you_sure_you_want_to_logout))
                    .setPositiveButton(requireActivity().getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getContext(), NewLoginActivity.class);
                            intent.putExtra("dataAction", "signOut");
                            intent.putExtra("fromWhichPage", "fromSettings");
                            // Sign-out goes to the same activity with the signOut action; the
                            // callback sets the label back to login or sign up when it reports
                            // signOutSuccess.
                            resultLauncher.launch(intent);
                        }
                    })
                    .setNegativeButton(requireActivity().getResources().getString(R.string.no), null)
                    .show();
        }
    }
});






        // For premium users the arrow is hidden and the card disabled, and a disabled view does
        // not fire its click listener, so the premium screen cannot be opened from here.
        if (isPremium == true) {
            removeAdsArrow.setVisibility(View.GONE);
            RemoveAds.setEnabled(false);

        }
        try {
            // Stored values match AppCompatDelegate's night-mode constants: -1 follows the system,
            // 1 is light and 2 is dark. A missing key reads as -1 and shows Auto; any other stored
            // number matches no branch and leaves the layout's text.
            if(prefs.getInt("themeOfApp",-1)==-1){
                themeStatus.setText("Auto");

            }else if(prefs.getInt("themeOfApp",-1) ==2){
                themeStatus.setText("Dark");

            }else if(prefs.getInt("themeOfApp",-1)==1){
                themeStatus.setText("Light");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {


            darkTheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Premium status is re-read from preferences on each click instead of
                        // using the isPremium field, so a purchase made after the view was created
                        // takes effect here.
                        if(prefs.getBoolean("purchased",false) || prefs.getBoolean("monthlySubscribed",false) || prefs.getBoolean("sixMonthSubscribed",false) || prefs.getBoolean("ConsumablePremiumFullApp",false)) {
                            try {
                                // Each click moves one step through a fixed cycle: Auto (-1) to
                                // Dark (2), Dark to Light (1), Light back to Auto. Starting at
                                // Auto, three clicks return to Auto. The value is saved before the
                                // mode is applied, and setDefaultNightMode can recreate running
                                // activities.
                                if (prefs.getInt("themeOfApp", -1) == -1) {
                                    prefs.edit().putInt("themeOfApp", 2).apply();
                                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                                    themeStatus.setText("Dark");
                                } else if (prefs.getInt("themeOfApp", -1) == 2) {
                                    prefs.edit().putInt("themeOfApp", 1).apply();
                                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                                    themeStatus.setText("Light");
                                } else if (prefs.getInt("themeOfApp", -1) == 1) {
                                    prefs.edit().putInt("themeOfApp", -1).apply();
                                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                                    themeStatus.setText("Auto");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else {
                            if (prefs.getBoolean("ConsumablePremiumFullApp", false) == false) {

                                // Non-premium users get a dialog whose only button opens the
                                // premium onboarding screen, and the stored theme is not changed.
                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(getString(R.string.discovered_premium));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.get_it_now),
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            try {
                                                // The fromCardView extra is the same one the
                                                // remove-ads card sends when it opens this screen.
                                                Intent intent = new Intent(getContext(), OnBoardingMainActivity.class);
                                                intent.putExtra("fromCardView", "fromCardView");
                                                getContext().startActivity(intent);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });

                                alertDialog.show();
                            } else {

                                try {
                                    if (prefs.getInt("themeOfApp", -1) == -1) {
                                        prefs.edit().putInt("themeOfApp", 2).apply();
                                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                                        themeStatus.setText("Dark");
                                    } else if (prefs.getInt("themeOfApp", -1) == 2) {
                                        prefs.edit().putInt("themeOfApp", 1).apply();
                                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                                        themeStatus.setText("Light");
                                    } else if (prefs.getInt("themeOfApp", -1) == 1) {
                                        prefs.edit().putInt("themeOfApp", -1).apply();
                                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                                        themeStatus.setText("Auto");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }





                }
            });
        } catch (Exception e) {
            Log.d("settingstheme","error: "+e.getMessage());
            e.printStackTrace();
        }



        RemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears this flag before the premium screen opens, so the value the next screen
                // reads is false when reached from this card.
                prefs.edit().putBoolean("premiumFromSettings",false).apply();

                try {

                    Intent intent = new Intent(getContext(), OnBoardingMainActivity.class);
                    intent.putExtra("fromCardView", "fromCardView");
                    getContext().startActivity(intent);
                    Log.d("clickedcard", "ads");
                    try {
                        Bundle params = new Bundle();
                        // The analytics event carries the stored language code, which defaults to
                        // en when none was saved; the same pattern is used by the new-category and
                        // language cards.
                        params.putString("language", getActivity().getSharedPreferences(
                                getActivity().getPackageName(), 0).getString("languageset", "en"));
                        // Logging is in its own try so an analytics failure cannot undo the
                        // navigation that already happened.
                        FirebaseAnalytics.getInstance(getActivity()).logEvent("settingsPremiumButton", params);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        newCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent intent = new Intent(getActivity(), SignupActivity.class);

                    startActivity(intent);
                    try {
                        Bundle params = new Bundle();
                        params.putString("language", getActivity().getSharedPreferences(
                                getActivity().getPackageName(), 0).getString("languageset", "en"));
                        FirebaseAnalytics.getInstance(getActivity()).logEvent("settingsRequestCategory", params);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });



        autoMay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the stored notification flag, where a missing key counts as on. Turning
                // on updates the label and stored value first, and turning off writes false.
                if (!prefs.getBoolean("notification", true)) {
                    notificationStatus.setText(getString(R.string.notify_on));
                    prefs.edit().putBoolean("notification", true).apply();

                    // On Android 13 and later, turning notifications on without the runtime
                    // permission sets NotifyPermissionAsked back to false, so the flag no longer
                    // records the request as made.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            try {
                                prefs.edit().putBoolean("NotifyPermissionAsked", false).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    android.util.Log.d("notificatonis","f "+prefs.getBoolean("notification",true));
                } else if (prefs.getBoolean("notification", true)) {
                    notificationStatus.setText(getString(R.string.notify_off));
                    prefs.edit().putBoolean("notification", false).apply();
                    android.util.Log.d("notificatonis","t "+prefs.getBoolean("notification",true));

                }
                Log.d("clickedcard", "notification");

            }
        });
        changePrefs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(requireContext(), NewOnboardingActivity.class);
                    // The openPage extra selects the preference-change page of the onboarding
                    // activity.
                    intent.putExtra("openPage","changePref");
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        try {
            // Made visible unconditionally, then immediately shown or hidden again by the
            // multiplelanguages flag below, which has the final say.
            changelanguage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("premiumidVals","5 multiplelanguages: " +prefs.getBoolean("multiplelanguages",false));
        // The language card appears only when multiplelanguages is stored as true; a missing key
        // hides it.
        if(prefs.getBoolean("multiplelanguages",false)){
            changelanguage.setVisibility(View.VISIBLE);

        } else {
            changelanguage.setVisibility(View.GONE);

        }


        changelanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    Intent intent = new Intent(getContext(), LanguageActivity.class);
                    startActivity(intent);
                    try {
                        Bundle params = new Bundle();
                        params.putString("language", getActivity().getSharedPreferences(
                                getActivity().getPackageName(), 0).getString("languageset", "en"));
                        FirebaseAnalytics.getInstance(getActivity()).logEvent("settingslanguageChoser", params);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent myIntent = new Intent(getContext(), PrivacyAndTerms.class);
                    // Both legal cards open the same activity; the extra key, privacy here or
                    // termsofuse below, tells it which document to display.
                    myIntent.putExtra("privacy", "privacy");
                    startActivity(myIntent);
                    Log.d("clickedcard","pirvacy policy");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        TermsOfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    Intent myIntent = new Intent(getContext(), PrivacyAndTerms.class);
                    myIntent.putExtra("termsofuse", "termsofuse");
                    startActivity(myIntent);

                    Log.d("clickedcard","terms of use");

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });
        favs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent intent = new Intent(getActivity(), FavoriteActivity.class);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
        tellFriendRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.d("clickedcard","tell friends");

                    // Shares plain text through the system chooser, so the user picks the target
                    // app; the body is the Play Store link built from this package's name.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Enjoy this awesome app");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" +  getActivity().getPackageName());
                    startActivity(Intent.createChooser(intent, "Enjoy this awesome app"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // rate the app on Google Play, falling back to the web page
        RateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.d("clickedcard","rate app");
                    Toast.makeText(getContext(), "Please add review in Google Play.", Toast.LENGTH_SHORT).show();
                    // The market scheme opens the Play Store app; if no activity can handle it,
                    // the catch opens the same listing as an https link in a browser.
                    final Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
                    // MULTIPLE_TASK opens it as a separate task instead of inside this app's task.
                    rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(rateAppIntent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        // to know more apps developed by developer
        moreappsRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    // Opens the publisher's page on the Play Store through a plain https link, so
                    // it works in a browser when no store app is installed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("clickedcard","more apps");

            }
        });

        try {



            // Each card gets its own drawable from a separate getDrawable call, so the ripple
            // plays only on the card that is touched.
            privacyPolicy.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.ripple, null));
            TermsOfUse .setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.ripple, null));
            tellFriendRelative.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.ripple, null));
            newCategory.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.ripple, null));
            moreappsRelative.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.ripple, null));
            RateApp.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.ripple, null));
            RemoveAds.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.ripple, null));
            favs.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.ripple, null));
            darkTheme.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.ripple, null));
            try {
                // The notification card has its own catch, so a missing resource here does not
                // affect the cards already set above.
                autoMay.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.ripple, null));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners and labels are all bound before the view is returned, so nothing waits on a
        // later lifecycle step.
        return rootView;
    }

    /**
     * Loads the font from the app's assets again on every call with no caching; onCreateView calls
     * it once per label it styles, each time with the fragment's current context.
     */
    public  Typeface loadTypeface(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

        return tf;
    }


}
