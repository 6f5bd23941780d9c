package com.ixnonor.crafts.diet_list;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import learn.all.anime.drawing.R;

/**
 * Hosts the same fragment as CourseSelectActivity, but in R.id.fragment_container_diet of
 * activity_diet_list, so the two layouts are not interchangeable.
 */
public class DietListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_list);

        // Initialize the Fragment and load it
        DietListFragment fragment = new DietListFragment();

        // Get the FragmentManager
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Begin a FragmentTransaction, unless the fragment manager restored it on recreation
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_diet, fragment)
                    .commit();
        }
    }
}
