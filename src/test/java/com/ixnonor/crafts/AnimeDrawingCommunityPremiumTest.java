/*
 * Robolectric tests that drive screens the way a user would: opening them from the launcher
 * buttons, touching the drawing surface, tapping dialog buttons and reading stored preferences.
 * The local helpers work as follows. animeFavorites stores JSON under "animeImageFavorites" before
 * opening that screen. stroke draws a horizontal line from x 20 to x 280. pixel renders a view
 * into a bitmap and reads one pixel. sheet taps a button and returns the view of the dialog
 * fragment found by its tag.
 */
package com.ixnonor.crafts;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.ixnonor.crafts.animegenerator.favorite.AnimeFavoriteActivity;
import com.ixnonor.crafts.fragment.community.CommunityActivity;
import com.ixnonor.crafts.fragment.newAI.NewLoginActivity;
import com.ixnonor.crafts.fragment.settings.SettingsActivity;
import com.ixnonor.crafts.onboarding_activity.AdsPopupDialog;
import com.ixnonor.crafts.onboarding_activity.OnBoardingMainActivity;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.drawing.ui.DrawingActivity;
import app.ui.login.LoginPopupDialog;
import billing.BillingService;
import learn.all.anime.drawing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnimeDrawingCommunityPremiumTest extends AppTest {

    private RecyclerView animeFavorites(String stored) {
        prefs().edit().putString("animeImageFavorites", stored).apply();
        return fromMain("Anime favorites", AnimeFavoriteActivity.class).findViewById(R.id.recyclerView);
    }

    @Test
    public void animeFavoritesShowInTwoColumnsOverTheBlurredBackground() throws InterruptedException {
        // One local path and one URL are stored, and both count as entries, so the grid holds two
        // items.
        RecyclerView grid = animeFavorites("[\"/sdcard/a.png\",\"https://img.example/b.png\"]");
        AnimeFavoriteActivity screen = (AnimeFavoriteActivity) grid.getContext();
        assertEquals("Favorites", text(screen, R.id.tvHeading));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        ImageView background = screen.findViewById(R.id.bgImageView);
        // The background loads asynchronously, so the loop polls up to 100 times, 20 ms apart
        // (about two seconds), and lets the main looper run between checks.
        for (int i = 0; i < 100 && background.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(background.getDrawable());
    }

    @Test
    public void animeFavoritesCountRulesTheColumns() {
        // The column count follows the number of stored pictures: one picture gives one column,
        // while an empty list still gets two.
        assertEquals(1, ((GridLayoutManager) animeFavorites("[\"/sdcard/a.png\"]").getLayoutManager()).getSpanCount());
        RecyclerView empty = animeFavorites("[]");
        assertEquals(0, empty.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) empty.getLayoutManager()).getSpanCount());
    }

    @Test
    public void malformedAnimeFavoritesFailTheScreen() {
        prefs().edit().putString("animeImageFavorites", "{not a list").apply();
        // The screen does not catch the parse error, so create() itself throws JSONException.
        assertThrows(JSONException.class, () -> Robolectric.buildActivity(AnimeFavoriteActivity.class).create());
    }

    private static void stroke(View surface, float y) {
        // Down at x 20, a move to x 150 and up at x 280, all at the same y, so DrawingView records
        // a straight horizontal path through x 150.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 280, y, 0));
    }

    private static int pixel(View surface, int x, int y) {
        // ARGB_8888 keeps the full alpha and color channels, so blended pixel values can be
        // checked exactly.
        Bitmap picture = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(picture));
        return picture.getPixel(x, y);
    }

    private static View sheet(DrawingActivity drawing, int button, String tag) {
        drawing.findViewById(button).performClick();
        idle();
        return ((DialogFragment) drawing.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    /**
     * Native graphics mode is needed so that drawing into the bitmap actually rasterizes the paths
     * and their pixels can be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawingStrokesTakeThePickedColorOpacityAndSize() {
        DrawingActivity drawing = fromMain("Drawing", DrawingActivity.class);
        View surface = drawing.findViewById(R.id.drawingView);
        stroke(surface, 40);
        // Before any choice is made the stroke is black, from the default shape color set in
        // onCreate.
        assertEquals(Color.BLACK, pixel(surface, 150, 40));

        // Sets opacity 128 and size 40, then taps the third swatch, which is red. Tapping a color
        // is expected to close the properties sheet.
        View properties = sheet(drawing, R.id.propertiesButton, "properties");
        ((SeekBar) properties.findViewById(R.id.sbOpacity)).setProgress(128);
        ((SeekBar) properties.findViewById(R.id.sbSize)).setProgress(40);
        ((RecyclerView) properties.findViewById(R.id.rvColors)).getChildAt(2).performClick();
        idle();
        assertNull(drawing.getSupportFragmentManager().findFragmentByTag("properties"));
        stroke(surface, 100);
        int red = pixel(surface, 150, 100);
        // Red at opacity 128 over white keeps red at 255 and gives green 255 × 127/255 = 127.
        assertEquals(255, Color.red(red));
        assertEquals(127, Color.green(red), 2);
        // Size 40 puts the stroke's edge 20 px from its center line at y 100. So y 117 is still
        // inside the stroke, while y 125 is outside and white.
        assertEquals(red, pixel(surface, 150, 117));
        assertEquals(Color.WHITE, pixel(surface, 150, 125));

        View shapes = sheet(drawing, R.id.shapesButton, "shapes");
        stroke(surface, 200);
        // Opening the shapes sheet is expected to reset the color to the default black while
        // opacity stays at 128. Half-transparent black over white gives a red channel of about
        // 127.
        assertEquals(127, Color.red(pixel(surface, 150, 200)), 2);
        ((RecyclerView) shapes.findViewById(R.id.shapeColors)).getChildAt(4).performClick();
        // After the fifth swatch, yellow, is picked at opacity 128 over white, green is 255 and
        // blue is about 127.
        stroke(surface, 260);
        int yellow = pixel(surface, 150, 260);
        assertEquals(255, Color.green(yellow));
        assertEquals(127, Color.blue(yellow), 2);
    }

    /**
     * After the activity is recreated, the shapes sheet must come back with a view, as the
     * fragment manager restores its dialog fragments.
     */
    @Test
    public void drawingShapesSheetIsRestoredAfterRecreation() {
        ActivityController<DrawingActivity> drawing = Robolectric.buildActivity(DrawingActivity.class).setup();
        sheet(drawing.get(), R.id.shapesButton, "shapes");
        drawing.recreate();
        idle();
        assertNotNull(((DialogFragment) drawing.get().getSupportFragmentManager().findFragmentByTag("shapes")).getView());
    }

    @Test
    public void communityAsksToSignInAndShowsTheUser() {
        CommunityActivity community = fromMain("Community", CommunityActivity.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        // With no signed-in user, the popup appears as soon as the screen opens.
        assertTrue(popup instanceof LoginPopupDialog && popup.isShowing());
        popup.findViewById(R.id.signInButton).performClick();
        var signIn = started(NewLoginActivity.class);
        assertEquals("signIn", signIn.getStringExtra("dataAction"));
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, signIn).setup().get();
        ((EditText) login.findViewById(R.id.emailInput)).setText("bo@example.com");
        ((EditText) login.findViewById(R.id.passwordInput)).setText("pw");
        login.findViewById(R.id.signInButton).performClick();
        // Robolectric does not pass results between activities, so the login screen's result is
        // handed to the community screen by hand.
        shadowOf(community).receiveResult(signIn, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertFalse(popup.isShowing());
        assertEquals("bo@example.com", text(community, R.id.userEmail));
    }

    @Test
    public void communityPopupBackLeavesTheScreen() {
        CommunityActivity community = fromMain("Community", CommunityActivity.class);
        // Pressing back on the popup is expected to finish the whole community screen.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(community.isFinishing());
    }

    @Test
    public void communityWithASignedInUserAsksNothing() {
        // Signing in beforehand means no popup appears and the email is shown at once.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("cy@example.com", "pw");
        CommunityActivity community = fromMain("Community", CommunityActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("cy@example.com", text(community, R.id.userEmail));
    }

    private OnBoardingMainActivity premiumScreen() {
        SettingsActivity settings = fromMain("Settings", SettingsActivity.class);
        // The premium screen is reached through the settings screen's RemoveAds button.
        settings.findViewById(R.id.RemoveAds).performClick();
        return next(OnBoardingMainActivity.class);
    }

    @Test
    public void unpaidPurchaseStoresNothing() {
        OnBoardingMainActivity premium = premiumScreen();
        premium.findViewById(R.id.buyButton).performClick();
        assertEquals(premium.getString(R.string.purchase_not_completed), text(premium, R.id.purchaseStatus));
        // None of the purchase flags may be written, and the premium screen must stay open.
        for (String flag : new String[]{"purchased", "monthlySubscribed", "sixMonthSubscribed", "ConsumablePremiumFullApp"}) {
            assertFalse(flag, prefs().contains(flag));
        }
        assertFalse(premium.isFinishing());
    }

    @Test
    public void paidPurchaseThanksAndClosesThePremiumScreen() {
        OnBoardingMainActivity premium = premiumScreen();
        // Sets the billing outcome to paid before the buy button is tapped.
        BillingService.setPaidForTests(true);
        premium.findViewById(R.id.buyButton).performClick();
        assertTrue(prefs().getBoolean("purchased", false));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof AdsPopupDialog && popup.isShowing());
        // Showing the popup is expected to record an event that names the current language.
        assertEquals("AdsAfterPurchasePopupShown language=en", lastEvent());
        popup.findViewById(R.id.buttonAction).performClick();
        // Tapping continue is expected to store "adsFinishPopupShown", close the popup and,
        // through the finish callback, close the premium screen as well.
        assertTrue(prefs().getBoolean("adsFinishPopupShown", false));
        assertFalse(popup.isShowing());
        assertTrue(premium.isFinishing());
        assertEquals("AdsAfterPurchaseContinue language=en", lastEvent());
    }
}
