/*
 * Base class for Robolectric tests that reach each screen the way a user would: build
 * MainActivity, click the view whose text equals a label, then take the recorded start intent and
 * build that activity from it. Before every test Firebase is signed out, billing is marked unpaid
 * and the applause sound is registered with the media player shadow. After every test the default
 * night mode goes back to following the system. The helpers read view texts, the app's shared
 * preferences and the last analytics log line.
 */
package com.ixnonor.crafts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.auth.FirebaseAuth;
import com.ixnonor.crafts.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import billing.BillingService;
import learn.all.anime.drawing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the screens as the app joins them: from MainActivity's buttons, then from the intents each
 * screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Robolectric's application for the current test; its shadow records started activities and
     * granted permissions.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startClean() {
        // Signing out and clearing the paid flag makes each test begin as a signed-out, free user,
        // whatever the previous test did.
        FirebaseAuth.getInstance().signOut();
        BillingService.setPaidForTests(false);
        // Gives ShadowMediaPlayer a 500 ms duration and no preparation delay for the applause
        // resource URI, so a screen that plays that sound can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.applause),
                new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void resetNightMode() {
        // The default night mode is static and process-wide, so a theme set by one test would
        // otherwise carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Mode 0 is MODE_PRIVATE; this is the file, named after the package, that the tests seed and
     * check.
     */
    protected SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName(), 0);
    }

    /** Taps MainActivity's button with that label and starts the screen it opens. */
    protected <T extends Activity> T fromMain(String label, Class<T> screen) {
        // setupActivity runs create, start and resume, so the buttons are laid out and clickable.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // withText returns null when no view shows the label, so a wrong label fails here with a
        // NullPointerException.
        withText(main.getWindow().getDecorView(), label).performClick();
        return next(screen);
    }

    /** The intent of the activity started last, which must be of that class. */
    protected Intent started(Class<?> screen) {
        // Each call consumes one recorded start, so a second call never returns the same intent;
        // null means nothing was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Only explicit intents pass: an intent without a component fails on getComponent().
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity started last, which must be of that class. */
    protected <T extends Activity> T next(Class<T> screen) {
        // Building from the recorded intent hands its extras to the new screen; setup runs it up
        // to resumed.
        T activity = Robolectric.buildActivity(screen, started(screen)).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper, so work a screen posts during creation or a
        // click has finished before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static String text(View view) {
        // Casts without checking, so a view that is not a TextView throws ClassCastException.
        return ((TextView) view).getText().toString();
    }

    protected static String lastEvent() {
        // Analytics events show up as log lines under this tag; the latest message is returned, or
        // null when none was logged.
        var events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        return events.isEmpty() ? null : events.get(events.size() - 1).msg;
    }

    /** The view under root that shows exactly that text. */
    protected static View withText(View root, String text) {
        // contentEquals compares characters only, so styled text matches too; the match is exact
        // and case-sensitive.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first search over children in index order; the first match wins and null means no
        // view shows the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
