/*
 * Checks that each labeled button on MainActivity starts its own screen, pairing the label and
 * activity class arrays by index and building a fresh MainActivity for every pair.
 */
package com.ixnonor.crafts;

import android.app.Activity;

import com.ixnonor.crafts.animegenerator.favorite.AnimeFavoriteActivity;
import com.ixnonor.crafts.diet_list.CourseSelectActivity;
import com.ixnonor.crafts.diet_list.DietExploreActivity;
import com.ixnonor.crafts.diet_list.DietListActivity;
import com.ixnonor.crafts.diet_list.LessonFinishActivity;
import com.ixnonor.crafts.fragment.community.CommunityActivity;
import com.ixnonor.crafts.fragment.settings.SettingsActivity;
import com.ixnonor.crafts.fragment.streak.StreakActivity;
import com.ixnonor.crafts.keto.recipe.RecipeActivity;

import org.junit.Test;

import app.drawing.ui.DrawingActivity;

import static org.junit.Assert.assertFalse;

public class MainActivityTest extends AppTest {

    @Test
    public void eachButtonStartsItsScreen() {
        // The two arrays must stay the same length and in the same order: labels[i] must open
        // screens[i].
        String[] labels = {"Diets", "Courses", "Explore", "Recipe", "Streak", "Lesson finished",
                "Anime favorites", "Drawing", "Community", "Settings"};
        Class<?>[] screens = {DietListActivity.class, CourseSelectActivity.class, DietExploreActivity.class,
                RecipeActivity.class, StreakActivity.class, LessonFinishActivity.class, AnimeFavoriteActivity.class,
                DrawingActivity.class, CommunityActivity.class, SettingsActivity.class};
        for (int i = 0; i < labels.length; i++) {
            // asSubclass narrows Class<?> to fit fromMain's Activity bound and throws
            // ClassCastException for a class that is not an Activity.
            Activity screen = fromMain(labels[i], screens[i].asSubclass(Activity.class));
            // The label serves as the failure message, so a failing pass names its button.
            assertFalse(labels[i], screen.isFinishing());
        }
    }
}
