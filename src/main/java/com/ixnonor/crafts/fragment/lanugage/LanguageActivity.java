/*
 * Builds a language list of "en" followed by LessonFinishActivity.languageCodes and shows it with
 * the platform's one-line row. On a tap it saves the chosen code under "languageset" in the app's
 * private preferences and closes the screen.
 */
package com.ixnonor.crafts.fragment.lanugage;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnonor.crafts.diet_list.LessonFinishActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import learn.all.anime.drawing.R;

/**
 * Lists "en" and the languages the app speaks; a pick is stored as "languageset".
 */
public class LanguageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        List<String> codes = new ArrayList<>();
        codes.add("en");
        // The click lambda captures codes, so a list position indexes straight into it.
        codes.addAll(Arrays.asList(LessonFinishActivity.languageCodes));
        ListView list = findViewById(R.id.languageList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, codes));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // apply() writes in the background, so finish() does not wait for the disk write.
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("languageset", codes.get(position)).apply();
            finish();
        });
    }
}
