package com.ixnonor.crafts.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import learn.all.anime.drawing.R;

/**
 * Video player: shows the given title and channel and plays "code" in a WebView, as a regular
 * video ("playerfragment") or as a short of the given category ("playerShortsFavfragment").
 */
public class SecondMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_main);
        String code = getIntent().getStringExtra("code");
        String channel = getIntent().getStringExtra("channel");
        ((TextView) findViewById(R.id.videoTitle)).setText(getIntent().getStringExtra("title"));

        WebView player = findViewById(R.id.videoWebView);
        player.getSettings().setJavaScriptEnabled(true);
        player.setWebViewClient(new WebViewClient());
        if (getIntent().getBooleanExtra("playerShortsFavfragment", false)) {
            channel = channel + " · #" + getIntent().getStringExtra("category");
            player.loadUrl("https://www.youtube.com/shorts/" + code);
        } else {
            player.loadUrl("https://www.youtube.com/watch?v=" + code);
        }
        ((TextView) findViewById(R.id.videoChannel)).setText(channel);
    }
}
