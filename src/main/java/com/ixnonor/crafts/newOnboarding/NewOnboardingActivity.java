/*
 * Shows only the new-onboarding layout; this class adds no behavior of its own.
 */
package com.ixnonor.crafts.newOnboarding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import learn.all.anime.drawing.R;

public class NewOnboardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_onboarding);
    }
}
