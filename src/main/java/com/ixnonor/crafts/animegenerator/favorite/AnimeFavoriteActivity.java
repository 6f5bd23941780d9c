/*
 * Shows the user's saved favorites in a grid over a blurred background image. onCreate decodes a
 * bundled asset, hands the bitmap to Glide with a blur, then reads a JSON array of strings stored
 * under "animeImageFavorites" in the package-named preferences and passes the list to
 * FavoriteAdapter. The grid has one column for exactly one favorite and two otherwise. A
 * JSONException from parsing the stored value is rethrown unchanged through sneakyThrow instead of
 * being caught.
 */
package com.ixnonor.crafts.animegenerator.favorite;

import adapter.FavoriteAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import learn.all.anime.drawing.R;

import org.json.JSONArray;
import org.json.JSONException;

import jp.wasabeef.glide.transformations.BlurTransformation;

public final class AnimeFavoriteActivity extends AppCompatActivity {

    /**
     * Returns null if the asset cannot be opened or BitmapFactory cannot decode it;
     * try-with-resources closes the stream on both paths.
     */
    private final Bitmap loadAssetBitmap(String fileName) {
        Bitmap bitmap = null;
        try (InputStream stream = getAssets().open(fileName)) {
            bitmap = BitmapFactory.decodeStream(stream);

            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_anime_favorite);
            TextView heading = this.findViewById(R.id.tvHeading);
            RecyclerView recyclerview = this.findViewById(R.id.recyclerView);
            ImageView bgImageview = this.findViewById(R.id.bgImageView);

            try {
                Bitmap bgBitmap = loadAssetBitmap("ai-anime-art-web/anime-aiart-images/image-gen-bg.png");
                // A null bitmap skips the background, leaving the ImageView as the layout defines
                // it.
                if (bgBitmap != null) {
                    // skipMemoryCache(true) keeps the blurred result out of Glide's memory cache;
                    // BlurTransformation takes a radius of 25 and a downsampling factor of 3.
                    Glide.with(this).load(bgBitmap).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true)
                            .transform(new BlurTransformation(25, 3))
                            .into(bgImageview);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            heading.setText("Favorites");
            SharedPreferences preferences = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE);
            // The "[]" default parses to an empty array, so with nothing saved the loop runs zero
            // times and an empty two-column grid is shown.
            String animeFavoritesJson = preferences.getString("animeImageFavorites", "[]");
            JSONArray animeFavoritesJsonArray = new JSONArray(animeFavoritesJson);
            List<String> animeFavoritesString = new ArrayList<>();
            int count = animeFavoritesJsonArray.length();

            for(int i = 0; i < count; ++i) {
                String favorite = animeFavoritesJsonArray.getString(i);
                animeFavoritesString.add(favorite);
            }

            int spanCount;
            // Example: one saved favorite gives one column at full width; zero, two or five
            // favorites give two columns.
            if (animeFavoritesString.size() != 1) {
                spanCount = 2;
            } else {
                spanCount = 1;
            }

            recyclerview.setLayoutManager(new GridLayoutManager(this, spanCount));
            recyclerview.setAdapter(new FavoriteAdapter(animeFavoritesString, this));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed; the
        // erased cast checks nothing at runtime, and the original JSONException propagates.
        throw (T) thrown;
    }
}
