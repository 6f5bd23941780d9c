package com.ixnonor.crafts.onboarding_activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import billing.BillingService;
import learn.all.anime.drawing.R;

/**
 * The premium screen. A paid purchase stores "purchased" and shows AdsPopupDialog, whose continue
 * button closes this screen; an unpaid one says so and stores nothing.
 */
public class OnBoardingMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding_main);
        TextView purchaseStatus = findViewById(R.id.purchaseStatus);
        findViewById(R.id.buyButton).setOnClickListener(v -> {
            if (BillingService.purchase(this, "premium_full_app")) {
                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean("purchased", true).apply();
                new AdsPopupDialog(this, this, getResources().getDisplayMetrics().widthPixels, this::finish, null).show();
            } else {
                purchaseStatus.setText(R.string.purchase_not_completed);
            }
        });
    }
}
