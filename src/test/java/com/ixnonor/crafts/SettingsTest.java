/*
 * Drives SettingsActivity, opened from MainActivity's "Settings" button, and the screens its cards
 * start: sign-up, sign-in, onboarding, language picker, legal page, favorites and the video
 * player. Tests write shared preferences before building the screen, so the flags are already in
 * place when it is created. They then tap cards, drain the main looper and check labels, stored
 * preferences, recorded intents, dialogs and the last analytics line. Each started() call consumes
 * one intent, so taps and checks must come in the same order.
 */
package com.ixnonor.crafts;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.RippleDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonor.crafts.activity.SecondMainActivity;
import com.ixnonor.crafts.activity.SignupActivity;
import com.ixnonor.crafts.fragment.favorite.FavoriteActivity;
import com.ixnonor.crafts.fragment.lanugage.LanguageActivity;
import com.ixnonor.crafts.fragment.newAI.NewLoginActivity;
import com.ixnonor.crafts.fragment.settings.SettingsActivity;
import com.ixnonor.crafts.newOnboarding.NewOnboardingActivity;
import com.ixnonor.crafts.onboarding_activity.OnBoardingMainActivity;
import com.ixnonor.crafts.onboarding_activity.PrivacyAndTerms;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import learn.all.anime.drawing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Each call builds a new MainActivity and a new SettingsActivity.
     */
    private SettingsActivity settings() {
        return fromMain("Settings", SettingsActivity.class);
    }

    private void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining the looper lets anything the click handler posts finish before the test reads
        // state.
        idle();
    }

    /**
     * getButton only returns a button once the dialog is showing, which the latest-dialog lookups
     * ensure here.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void showsEveryCardWithVersionAndRipples() {
        SettingsActivity settings = settings();
        assertEquals("Version 1.0", text(settings, R.id.version));
        // Nothing is stored for the theme in a fresh test, and the label shows Auto.
        assertEquals("Auto", text(settings, R.id.darkThemearrow));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.moreappsRelative).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.NeedHelpRelative).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.changelanguage).getVisibility());
        // The ripple is checked as the card's foreground, not its background.
        assertTrue(settings.findViewById(R.id.RateApp).getForeground() instanceof RippleDrawable);
    }

    @Test
    public void notificationsCardFlipsFlagAndLabel() {
        SettingsActivity settings = settings();
        assertEquals("Off", text(settings, R.id.autoMayarrow));
        // The default true means this passes only if false is actually stored, since notification
        // permission is not granted.
        assertFalse(prefs().getBoolean("notification", true));
        tap(settings, R.id.autoMay);
        // Each tap flips the stored flag and the label; two taps bring both back to off.
        assertEquals(settings.getString(R.string.notify_on), text(settings, R.id.autoMayarrow));
        // The default false means this passes only if true is actually stored.
        assertTrue(prefs().getBoolean("notification", false));
        tap(settings, R.id.autoMay);
        assertEquals(settings.getString(R.string.notify_off), text(settings, R.id.autoMayarrow));
        assertFalse(prefs().getBoolean("notification", true));
    }

    @Test
    public void notificationsLabelFollowsTheFlagWhenPermitted() {
        // The permission is granted before the screen is built, and with it the label starts on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(app.getString(R.string.notify_on), text(settings(), R.id.autoMayarrow));
        assertTrue(prefs().getBoolean("notification", true));
    }

    @Test
    public void themeCardOffersPremiumToFreeUsers() {
        SettingsActivity settings = settings();
        tap(settings, R.id.darkTheme);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A free user who taps the theme card gets the premium dialog rather than a theme change.
        assertEquals(settings.getString(R.string.discovered_premium), shadowOf(dialog).getTitle());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // The extra's value is its own key; started() also checks that the premium onboarding
        // screen is the one started.
        assertEquals("fromCardView", started(OnBoardingMainActivity.class).getStringExtra("fromCardView"));
        // With default -1, this confirms no theme value other than -1 was stored for the free
        // user.
        assertEquals(-1, prefs().getInt("themeOfApp", -1));
    }

    @Test
    public void themeCardCyclesForPremiumUsers() {
        // Set before building the screen, which makes this user premium.
        prefs().edit().putBoolean("monthlySubscribed", true).apply();
        SettingsActivity settings = settings();
        View card = settings.findViewById(R.id.darkTheme);
        View label = settings.findViewById(R.id.darkThemearrow);
        // Parallel arrays: tap i should show labels[i], store stored[i] and set modes[i]. Starting
        // from Auto, the first tap gives Dark, 2 and MODE_NIGHT_YES, and the third returns to
        // Auto, -1 and follow-system.
        String[] labels = {"Dark", "Light", "Auto"};
        int[] stored = {2, 1, -1};
        int[] modes = {AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM};
        for (int i = 0; i < 3; i++) {
            card.performClick();
            idle();
            assertEquals(labels[i], text(label));
            // Default 0 matches none of the expected values, so a missing key fails the check.
            assertEquals(stored[i], prefs().getInt("themeOfApp", 0));
            // The night mode changed here is reset by resetNightMode after the test.
            assertEquals(modes[i], AppCompatDelegate.getDefaultNightMode());
        }
    }

    @Test
    public void removeAdsOpensPremiumAndLogs() {
        tap(settings(), R.id.RemoveAds);
        assertEquals("fromCardView", started(OnBoardingMainActivity.class).getStringExtra("fromCardView"));
        // The logged line is the event name followed by the current language; en is expected when
        // no language was picked.
        assertEquals("settingsPremiumButton language=en", lastEvent());
    }

    @Test
    public void premiumUsersSeeNoRemoveAds() {
        // Set before building; a purchased user sees the premium label, no arrow and a disabled
        // card.
        prefs().edit().putBoolean("purchased", true).apply();
        SettingsActivity settings = settings();
        assertEquals(settings.getString(R.string.premium_user), text(settings, R.id.RemoveAdsText));
        assertEquals(View.GONE, settings.findViewById(R.id.RemoveAdsarrow).getVisibility());
        assertFalse(settings.findViewById(R.id.RemoveAds).isEnabled());
    }

    @Test
    public void cardsOpenTheirScreens() {
        SettingsActivity settings = settings();
        tap(settings, R.id.newCategory);
        // The sign-up screen is built from its intent and must not finish during creation.
        assertFalse(next(SignupActivity.class).isFinishing());
        tap(settings, R.id.changePrefs);
        assertEquals("changePref", started(NewOnboardingActivity.class).getStringExtra("openPage"));
        tap(settings, R.id.favs);
        // Each tap is followed by a check that consumes its intent, so later checks see their own
        // starts.
        started(FavoriteActivity.class);
        tap(settings, R.id.TermsOfUse);
        assertEquals("termsofuse", started(PrivacyAndTerms.class).getStringExtra("termsofuse"));
        tap(settings, R.id.tellFriendRelative);
        // Sharing starts a chooser; the share intent itself travels in EXTRA_INTENT and carries
        // the store page as text.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=learn.all.anime.drawing", share.getStringExtra(Intent.EXTRA_TEXT));
        tap(settings, R.id.RateApp);
        // Without checkActivities, Robolectric starts any intent, so the market URI goes through.
        assertEquals("market://details?id=learn.all.anime.drawing", shadowOf(app).getNextStartedActivity().getDataString());
        tap(settings, R.id.moreappsRelative);
        // Only the prefix is checked; the developer id is not pinned.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void rateFallsBackToTheWebWithoutAStore() {
        SettingsActivity settings = settings();
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. Only the web URI gets a resolver below, so the market intent
        // fails and the screen must fall back to the web page.
        shadowOf(app).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=learn.all.anime.drawing");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The registered intent must match the screen's ACTION_VIEW intent and data for it to
        // resolve.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        tap(settings, R.id.RateApp);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void languageCardPicksTheLanguageOfLaterEvents() {
        // Enables the language card before the screen is built.
        prefs().edit().putBoolean("multiplelanguages", true).apply();
        SettingsActivity settings = settings();
        tap(settings, R.id.changelanguage);
        LanguageActivity languages = next(LanguageActivity.class);
        ListView list = languages.findViewById(R.id.languageList);
        // Eleven languages, English first; clicking position 1 should store fr and close the
        // picker.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("en", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(1);
        assertEquals("fr", prefs().getString("languageset", null));
        assertTrue(languages.isFinishing());
        // The same settings instance is reused, and the next event carries fr, so the language is
        // read at event time.
        tap(settings, R.id.RemoveAds);
        assertEquals("settingsPremiumButton language=fr", lastEvent());
    }

    @Test
    public void loginCardSignsInAndOut() {
        SettingsActivity settings = settings();
        // The card is GONE, yet performClick still runs its listener because it does not check
        // visibility.
        assertEquals(View.GONE, settings.findViewById(R.id.cardLogin).getVisibility());
        tap(settings, R.id.cardLogin);
        Intent signIn = started(NewLoginActivity.class);
        assertEquals("signIn", signIn.getStringExtra("dataAction"));
        // The login screen is built by hand so its result can be passed back to settings
        // explicitly.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, signIn).setup().get();
        // With empty fields, sign-in only shows a toast and the screen stays open.
        login.findViewById(R.id.signInButton).performClick();
        assertEquals(login.getString(R.string.enter_email_password), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.emailInput)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.passwordInput)).setText("secret");
        // With both fields filled, sign-in ends with RESULT_OK, a signInSuccess status, and the
        // email stored under userEmailId.
        login.findViewById(R.id.signInButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("signInSuccess", shadowOf(login).getResultIntent().getStringExtra("status"));
        assertEquals("ann@example.com", prefs().getString("userEmailId", null));
        // receiveResult matches the intent to the request settings made and passes the result to
        // its onActivityResult; the label then switches to log out.
        shadowOf(settings).receiveResult(signIn, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertEquals(settings.getString(R.string.log_out), text(settings, R.id.cardLoginText));

        tap(settings, R.id.cardLogin);
        // Logging out asks for confirmation first; only the positive button starts the sign-out
        // screen.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent signOut = started(NewLoginActivity.class);
        assertEquals("signOut", signOut.getStringExtra("dataAction"));
        login = Robolectric.buildActivity(NewLoginActivity.class, signOut).setup().get();
        // A signOut request needs no input: the screen finishes during creation and clears the
        // stored email to an empty string.
        assertTrue(login.isFinishing());
        assertEquals("signOutSuccess", shadowOf(login).getResultIntent().getStringExtra("status"));
        assertEquals("", prefs().getString("userEmailId", null));
        shadowOf(settings).receiveResult(signOut, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertEquals(settings.getString(R.string.login_signup), text(settings, R.id.cardLoginText));
    }

    @Test
    public void privacyLoadsTheLegalPage() {
        tap(settings(), R.id.privacyPolicy);
        PrivacyAndTerms page = next(PrivacyAndTerms.class);
        String url = shadowOf((WebView) page.findViewById(R.id.privacyandtermsWebview)).getLastLoadedUrl();
        // Dots and the question mark are escaped; language and Android version are matched by
        // pattern because they depend on the test device.
        assertTrue(url, url.matches("https://legal\\.example/wellness/privacy\\.php\\?package=learn\\.all\\.anime\\.drawing"
                + "&version=1\\.0&language=\\w+&android=[\\w.]+&apptitle=Learn Anime Drawing"));
    }

    @Test
    public void privacyWithoutNetworkAsksToRetry() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The original network info is kept so it can be restored later; a null active network
        // means the page sees no connection.
        var network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(settings(), R.id.privacyPolicy);
        PrivacyAndTerms page = next(PrivacyAndTerms.class);
        WebView webView = page.findViewById(R.id.privacyandtermsWebview);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.no_connection), shadowOf(dialog).getTitle());
        // No URL is loaded while offline; only the no-connection dialog shows.
        assertNull(shadowOf(webView).getLastLoadedUrl());

        // Retrying while still offline shows a fresh dialog rather than reusing the old one.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != dialog && again.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once the network is back, retrying loads the privacy page.
        press(again, AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://legal.example/wellness/privacy.php?"));

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The terms variant of the page, also offline; its negative button closes the page.
        page = Robolectric.buildActivity(PrivacyAndTerms.class, new Intent(app, PrivacyAndTerms.class).putExtra("termsofuse", "t")).setup().get();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(page.isFinishing());
    }

    @Test
    public void favoritesListStoredVideosAndOpenThePlayer() {
        // Two favorites stored as a JSON array: a plain code, and a code with a _shortsVideo_ part
        // that splits into video id xyz and category cats.
        prefs().edit().putString("favoriteVideos", "[{\"title\":\"Eyes\",\"channel\":\"Ann\",\"thumbnail\":\"https://img.example/hqdefault.jpg\",\"code\":\"abc\"},"
                + "{\"title\":\"Hair\",\"channel\":\"Bo\",\"thumbnail\":\"t.jpg\",\"code\":\"xyz_shortsVideo_cats\"}]").apply();
        tap(settings(), R.id.favs);
        FavoriteActivity favorites = next(FavoriteActivity.class);
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        // Rows exist as children because setup and idle already laid out the list; child indexes
        // equal adapter positions only while the list is not scrolled.
        list.getChildAt(0).findViewById(R.id.favoriteCardView).performClick();
        SecondMainActivity player = next(SecondMainActivity.class);
        assertEquals("Eyes", text(player, R.id.videoTitle));
        assertEquals("Ann", text(player, R.id.videoChannel));
        // A plain code plays as a regular watch page for that code.
        assertEquals("https://www.youtube.com/watch?v=abc", shadowOf((WebView) player.findViewById(R.id.videoWebView)).getLastLoadedUrl());

        list.getChildAt(1).findViewById(R.id.favoriteCardView).performClick();
        // The shorts item is checked through its intent first, since started() consumes it, and is
        // then built by hand.
        Intent shorts = started(SecondMainActivity.class);
        assertTrue(shorts.getBooleanExtra("playerShortsFavfragment", false));
        assertEquals("cats", shorts.getStringExtra("category"));
        player = Robolectric.buildActivity(SecondMainActivity.class, shorts).setup().get();
        // For shorts, the category is appended to the channel after a middle dot and a hash sign.
        assertEquals("Bo · #cats", text(player, R.id.videoChannel));
        assertEquals("https://www.youtube.com/shorts/xyz", shadowOf((WebView) player.findViewById(R.id.videoWebView)).getLastLoadedUrl());
    }

    @Test
    public void favoritesWithNothingStoredIsEmpty() {
        tap(settings(), R.id.favs);
        RecyclerView list = next(FavoriteActivity.class).findViewById(R.id.recyclerView);
        // With no favoriteVideos key stored, the list is empty and the screen still opens.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
