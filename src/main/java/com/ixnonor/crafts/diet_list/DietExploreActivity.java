package com.ixnonor.crafts.diet_list;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import explore.DietExploreFragment;

import learn.all.anime.drawing.R;

/**
 * Hosts a DietExploreFragment in R.id.fragment_container of activity_diet_explore; the layout is
 * set first so that container exists.
 */
public class DietExploreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_explore);

        // Initialize the Fragment and load it
        DietExploreFragment fragment = new DietExploreFragment();

        // Get the FragmentManager
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Begin a FragmentTransaction, unless the fragment manager restored it on recreation
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
