package com.ixnonor.crafts.fragment.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(learn.all.anime.drawing.R.layout.activity_settings);
        SettingsFragment settingsFragment = new SettingsFragment();
        // Runs on every creation, including recreation, so replace swaps any restored fragment for
        // this new one.
        getSupportFragmentManager().beginTransaction().replace(learn.all.anime.drawing.R.id.fragment_container_settings, settingsFragment).commit();
    }
}
