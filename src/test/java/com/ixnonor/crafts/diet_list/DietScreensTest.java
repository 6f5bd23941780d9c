/*
 * Covers the drawing-course screens reached from MainActivity: streak, pack list, course picker,
 * explore grid, pack details, recipe and lesson finished. Pack clicks are checked through the
 * intent they start, which carries the Pack as the serializable "pack_extra" and a "true" or
 * "false" string under "itemPremium". Lesson-finished tests seed counts in shared preferences and
 * check the applause from AppTest's setup. They also check that the player and text-to-speech are
 * released at destroy, and that sharing writes a picture.
 */
package com.ixnonor.crafts.diet_list;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnonor.crafts.AppTest;
import com.ixnonor.crafts.activity.MainActivity;
import com.ixnonor.crafts.fragment.streak.StreakActivity;
import com.ixnonor.crafts.keto.recipe.RecipeActivity;
import com.ixnonor.crafts.keto.you.PackListActivity;
import com.ixnonor.crafts.onboarding_activity.OnBoardingMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import explore.DietExploreFragment;
import fragments.StreakFragment;
import learn.all.anime.drawing.R;
import models.Pack;
import nl.dionsegijn.konfetti.xml.KonfettiView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DietScreensTest extends AppTest {

    @Test
    public void streakShowsItsFragment() {
        StreakActivity streak = fromMain("Streak", StreakActivity.class);
        // The streak screen hosts its fragment in this container.
        assertTrue(streak.getSupportFragmentManager().findFragmentById(R.id.fragment_container_streak) instanceof StreakFragment);
        assertNotNull(streak.findViewById(R.id.streakText));
    }

    @Test
    public void dietsListEveryPackAndOpenIt() {
        DietListActivity diets = fromMain("Diets", DietListActivity.class);
        // The list lives inside the fragment's view; requireView throws if the fragment has no
        // view.
        RecyclerView packs = diets.getSupportFragmentManager().findFragmentById(R.id.fragment_container_diet).requireView().findViewById(R.id.recyclerView);
        assertEquals(3, packs.getAdapter().getItemCount());
        assertTrue(packs.getLayoutManager() instanceof LinearLayoutManager);
        // Index 1 is the second visible row, expected to be a premium pack with four items.
        packs.getChildAt(1).performClick();
        Intent open = started(PackListActivity.class);
        Pack pack = (Pack) open.getSerializableExtra("pack_extra");
        assertEquals("Chibi Characters", pack.getTitle());
        assertEquals(4, pack.getItems().size());
        // Premium is passed as the string "true", not as a boolean extra.
        assertEquals("true", open.getStringExtra("itemPremium"));
    }

    @Test
    public void coursesListThePacks() {
        CourseSelectActivity courses = fromMain("Courses", CourseSelectActivity.class);
        RecyclerView packs = courses.findViewById(R.id.recyclerView);
        packs.getChildAt(0).performClick();
        // The first pack is a free one, flagged "false".
        assertEquals("false", started(PackListActivity.class).getStringExtra("itemPremium"));
    }

    @Test
    public void exploreShowsThePacksInAGrid() {
        DietExploreActivity explore = fromMain("Explore", DietExploreActivity.class);
        assertTrue(explore.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DietExploreFragment);
        RecyclerView packs = explore.findViewById(R.id.recyclerView);
        // Explore lays the same three packs out in two columns.
        assertEquals(2, ((GridLayoutManager) packs.getLayoutManager()).getSpanCount());
        assertEquals(3, packs.getAdapter().getItemCount());
        packs.getChildAt(2).performClick();
        assertEquals("Poses and Action", ((Pack) started(PackListActivity.class).getSerializableExtra("pack_extra")).getTitle());
    }

    @Test
    public void packDetailsShowTitleBannerAndItems() {
        DietListActivity diets = fromMain("Diets", DietListActivity.class);
        ((RecyclerView) diets.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        PackListActivity details = next(PackListActivity.class);
        CollapsingToolbarLayout toolbar = details.findViewById(R.id.collapsing_toolbar);
        assertEquals("Chibi Characters", toolbar.getTitle().toString());
        // The expanded title must use the roboto_regular font resource.
        assertEquals(ResourcesCompat.getFont(details, R.font.roboto_regular), toolbar.getExpandedTitleTypeface());
        assertNotNull(((ImageView) details.findViewById(R.id.collapsing_toolbar_bg)).getDrawable());
        RecyclerView items = details.findViewById(R.id.exercisesRecyclerView);
        assertEquals(4, items.getAdapter().getItemCount());
        assertEquals("1. Chibi proportions", text(items.getChildAt(0)));

        View start = details.findViewById(R.id.startButton);
        // The start button is hidden, yet performClick still runs its listener.
        assertEquals(View.GONE, start.getVisibility());
        start.performClick();
        // For a premium pack and a free user, the tap stores dateClicked and opens premium
        // onboarding.
        assertTrue(prefs().contains("dateClicked"));
        assertEquals("fromCardView", started(OnBoardingMainActivity.class).getStringExtra("fromCardView"));
    }

    @Test
    public void freePackWithoutImageShowsThePlaceholderAndStartsNothing() {
        List<String> lessons = List.of("Lines", "Circles");
        // A pack built directly with a null second argument, and itemPremium set to "false" so the
        // screen treats it as free.
        Intent intent = new Intent(app, PackListActivity.class)
                .putExtra("pack_extra", new Pack("Basics", null, false, new ArrayList<>(lessons)))
                .putExtra("itemPremium", "false");
        PackListActivity details = Robolectric.buildActivity(PackListActivity.class, intent).setup().get();
        ImageView banner = details.findViewById(R.id.collapsing_toolbar_bg);
        // getCreatedFromResId shows which resource the drawable came from: the default tile when
        // there is no image.
        assertEquals(R.drawable.tile_default_diet, shadowOf(banner.getDrawable()).getCreatedFromResId());
        details.findViewById(R.id.startButton).performClick();
        // Null means no start was recorded, so tapping start on this free pack opens nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void recipeShowsItsLayout() {
        RecipeActivity recipe = fromMain("Recipe", RecipeActivity.class);
        assertEquals(recipe.getString(R.string.recipe), text(recipe.findViewById(R.id.recipeText)));
    }

    @Test
    public void lessonFinishedShowsCountsAndPlaysApplause() {
        // Seeded before the screen is built; the lesson count appears in totalWorkoutTime and the
        // chapter count in caloriesBurned.
        prefs().edit().putString("currentPlanName", "Anime Faces").putInt("lessonsCount", 5).putInt("chaptersCount", 2).apply();
        LessonFinishActivity finish = fromMain("Lesson finished", LessonFinishActivity.class);
        assertEquals("Anime Faces", text(finish.findViewById(R.id.textViewLesson)));
        assertEquals("5", text(finish.findViewById(R.id.totalWorkoutTime)));
        assertEquals("2", text(finish.findViewById(R.id.caloriesBurned)));
        assertTrue(finish.findViewById(R.id.viewKonfetti) instanceof KonfettiView);
        // The applause plays because AppTest registered media info for that resource before the
        // test.
        assertTrue(finish.player.isPlaying());

        finish.findViewById(R.id.doneCardView).performClick();
        Intent done = started(MainActivity.class);
        assertEquals("fromLessonFinish", done.getStringExtra("fromLessonFinish"));
        // Exact equality, so an added or missing flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, done.getFlags());
        finish.onBackPressed();
        // Back does the same as done: it returns to MainActivity with the same extra.
        assertEquals("fromLessonFinish", started(MainActivity.class).getStringExtra("fromLessonFinish"));
    }

    @Test
    public void lessonFinishedWithoutCountsShowsZeroStopsApplauseAndReleasesAtDestroy() {
        // Built with no intent and no stored counts, so both counts show 0.
        ActivityController<LessonFinishActivity> controller = Robolectric.buildActivity(LessonFinishActivity.class).setup();
        assertEquals("0", text(controller.get().findViewById(R.id.totalWorkoutTime)));
        assertEquals("0", text(controller.get().findViewById(R.id.caloriesBurned)));
        // Pausing and stopping the screen must stop the applause.
        controller.pause().stop();
        assertFalse(controller.get().player.isPlaying());
        controller.destroy();
        // The END state means the player was released when the screen was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().player).getState());
        assertTrue(shadowOf(controller.get().tts).isShutdown());
    }

    @Test
    public void lessonFinishedSharesAPicture() {
        LessonFinishActivity finish = fromMain("Lesson finished", LessonFinishActivity.class);
        finish.findViewById(R.id.shareCardView).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share is an image, wrapped in a chooser like the settings share.
        assertEquals("image/*", share.getType());
        assertEquals("Take a look at Learn Anime Drawing https://play.google.com/store/apps/details?id=learn.all.anime.drawing",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must come from the app's file provider authority.
        assertEquals("learn.all.anime.drawing.my.package.name.provider", stream.getAuthority());
        // A non-null decode shows that a real image was written to the external cache under
        // my_images.
        Bitmap picture = BitmapFactory.decodeFile(new File(finish.getExternalCacheDir(), "my_images/Image_123.png").getPath());
        assertNotNull(picture);
        // Both cards are expected to be visible after sharing.
        assertEquals(View.VISIBLE, finish.findViewById(R.id.doneCardView).getVisibility());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.shareCardView).getVisibility());
    }
}
