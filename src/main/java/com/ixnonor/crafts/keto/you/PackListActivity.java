/*
 * Shows one Pack passed in through the launching Intent: its title goes into a collapsing toolbar,
 * its image into the toolbar background, and its items into a vertical RecyclerView through
 * PackAdapter. The start button is hidden right after setup but still gets a click handler. That
 * handler saves clickedDate to the app's private SharedPreferences, gives a 35 ms vibration, and
 * opens OnBoardingMainActivity when the pack has items and the premium extra is "true". Most steps
 * sit in their own try block, so a failure in one is printed and the rest still run.
 */
package com.ixnonor.crafts.keto.you;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnonor.crafts.onboarding_activity.OnBoardingMainActivity;

import adapters.PackAdapter;
import learn.all.anime.drawing.R;
import models.Pack;

public class PackListActivity extends AppCompatActivity {

    Pack pack;
    RecyclerView exercisesList;
    SharedPreferences prefs;
    /**
     * Starts as "true" but onCreate overwrites it with the "itemPremium" extra, which is null when
     * the caller omits it. In that case premium.equals throws inside the click handler's outer
     * try, so nothing opens.
     */
    String premium = "true";
    CollapsingToolbarLayout toolbarLayout;
    ImageView toolbarBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_details);
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Null when the extra is missing. The title and image blocks catch that, but the adapter
        // setup at the end of onCreate is outside any try, so callers must supply "pack_extra".
        pack = (Pack) getIntent().getSerializableExtra("pack_extra");
        premium = getIntent().getStringExtra("itemPremium");

        Button button = findViewById(R.id.startButton);


        // Set pack title
            toolbarLayout = findViewById(R.id.collapsing_toolbar);
            toolbarBackground = findViewById(R.id.collapsing_toolbar_bg);
            try {
                String packTitle = pack.getTitle();
                toolbarLayout.setTitle(packTitle);

                // Regular font for both title states
                Typeface normalFont = ResourcesCompat.getFont(this, R.font.roboto_regular);
                toolbarLayout.setExpandedTitleTypeface(normalFont);
                toolbarLayout.setCollapsedTitleTypeface(ResourcesCompat.getFont(this, R.font.roboto_regular));

            } catch (Exception e) {
                e.printStackTrace();
            }
        // A null URL skips Glide and shows the default tile directly; otherwise the same tile is
        // the placeholder while the image loads.
        try{
            // Load banner image using Glide
            if (pack.getImageUrl() != null) {
                Glide.with(this)
                        .load(pack.getImageUrl())
                        .placeholder(R.drawable.tile_default_diet)
                        .into(toolbarBackground);
            } else {
                toolbarBackground.setImageResource(R.drawable.tile_default_diet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hidden at once; the listener set below only runs if something makes the button visible
        // again.
        button.setVisibility(View.GONE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    prefs.edit().putInt("dateClicked", clickedDate).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try{
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    // VibrationEffect exists only from API 26, so older devices fall back to the
                    // plain duration overload with the same 35 ms.
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (vibrator != null) {
                            vibrator.vibrate(VibrationEffect.createOneShot(35, VibrationEffect.DEFAULT_AMPLITUDE));
                        }
                    } else {
                        if (vibrator != null) {
                            vibrator.vibrate(35);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try{
                    // An empty item list, or a premium value other than "true", leaves the tap
                    // with only the saved date and the vibration.
                    if (pack.getItems().size() > 0) {
                        if (premium.equals("true")){
                                try{
                                    Intent i = new Intent(PackListActivity.this, OnBoardingMainActivity.class);
                                    i.putExtra("fromCardView", "fromCardView");
                                    startActivity(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        exercisesList = findViewById(R.id.exercisesRecyclerView);
        exercisesList.setItemViewCacheSize(20);
        exercisesList.setDrawingCacheEnabled(true);
        exercisesList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        exercisesList.setLayoutManager(layoutManager);
        PackAdapter baseAdapter = new PackAdapter(this, pack.getItems());
        exercisesList.setAdapter(baseAdapter);
    }

    /**
     * Read by the button listener when it is clicked, not when the listener is created, so the
     * value held at tap time is what gets saved.
     */
    int clickedDate = 0;
    String pendingValue = "";
}
