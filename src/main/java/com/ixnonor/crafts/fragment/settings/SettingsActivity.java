package com.ixnonor.crafts.fragment.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(learn.all.anime.drawing.R.layout.activity_settings);
        SettingsFragment settingsFragment = new SettingsFragment();
        // On recreation the fragment manager restores the fragment, so it is added only the first
        // time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(learn.all.anime.drawing.R.id.fragment_container_settings, settingsFragment).commit();
        }
    }
}
