/*
 * Shows the community layout and adds a CommunityFragment to its container only on first creation.
 * After recreation the fragment manager restores the existing fragment, so the savedInstanceState
 * check keeps a second one from being added.
 */
package com.ixnonor.crafts.fragment.community;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import learn.all.anime.drawing.R;

public class CommunityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_community, new CommunityFragment()).commit();
        }
    }
}
