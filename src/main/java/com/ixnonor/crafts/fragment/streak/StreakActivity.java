package com.ixnonor.crafts.fragment.streak;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fragments.StreakFragment;
import learn.all.anime.drawing.R;

public final class StreakActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first because it supplies the container id that the fragment
        // is placed into below.
        setContentView(R.layout.activity_streak);

        // Create an instance of the StreakFragment
        StreakFragment streakFragment = new StreakFragment();

        // Put the fragment into the container and commit the transaction, unless the fragment
        // manager restored it on recreation
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_streak, streakFragment).commit();
        }
    }
}
