package com.ixnonor.crafts.fragment.favorite;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonor.crafts.others.VideoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.favorite.FavoriteAdapter;
import learn.all.anime.drawing.R;

/**
 * Lists the favorite videos stored under "favoriteVideos" as a JSON array of
 * {title, channel, thumbnail, code}.
 */
public class FavoriteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ArrayList<VideoItem> videos = new ArrayList<>();
        try {
            // Nothing stored parses to an empty list; a malformed value is logged and the videos
            // read before it still show.
            JSONArray stored = new JSONArray(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("favoriteVideos", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject video = stored.getJSONObject(i);
                videos.add(new VideoItem(video.optString("title"), video.optString("channel"),
                        video.optString("thumbnail"), video.optString("code")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new FavoriteAdapter(this, videos));
    }
}
