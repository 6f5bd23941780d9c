/*
 * Builds a scrolling column of buttons in code, one for each entry of two parallel arrays, and
 * each button starts its activity when tapped. LABELS and SCREENS are matched by index, so they
 * must keep the same order. The loop runs over SCREENS.length, so a LABELS array shorter than
 * SCREENS throws when the screen is created.
 */
package com.ixnonor.crafts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnonor.crafts.animegenerator.favorite.AnimeFavoriteActivity;
import com.ixnonor.crafts.diet_list.CourseSelectActivity;
import com.ixnonor.crafts.diet_list.DietExploreActivity;
import com.ixnonor.crafts.diet_list.DietListActivity;
import com.ixnonor.crafts.diet_list.LessonFinishActivity;
import com.ixnonor.crafts.fragment.community.CommunityActivity;
import com.ixnonor.crafts.fragment.settings.SettingsActivity;
import com.ixnonor.crafts.fragment.streak.StreakActivity;
import com.ixnonor.crafts.keto.recipe.RecipeActivity;

import app.drawing.ui.DrawingActivity;

/**
 * Launcher: one button for each screen that nothing else opens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Label i names SCREENS[i], so adding a screen means adding an entry to both arrays at the
     * same index.
     */
    private static final String[] LABELS = {"Diets", "Courses", "Explore", "Recipe", "Streak",
            "Lesson finished", "Anime favorites", "Drawing", "Community", "Settings"};
    private static final Class<?>[] SCREENS = {DietListActivity.class, CourseSelectActivity.class,
            DietExploreActivity.class, RecipeActivity.class, StreakActivity.class,
            LessonFinishActivity.class, AnimeFavoriteActivity.class, DrawingActivity.class,
            CommunityActivity.class, SettingsActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < SCREENS.length; i++) {
            // The class is copied into a local variable so that each click lambda captures its own
            // screen rather than the loop index.
            Class<?> screen = SCREENS[i];
            Button button = new Button(this);
            button.setText(LABELS[i]);
            button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
            buttons.addView(button);
        }
        // The ScrollView keeps every button reachable on short screens.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(buttons);
        setContentView(scrollView);
    }
}
