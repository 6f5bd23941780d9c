/*
 * Completion screen that shows the plan name and two counters read from preferences, plays an
 * applause sound and sets up text-to-speech with a language chosen from the device locale. The
 * share card renders finishLayout into a bitmap, writes it to the external cache and offers it
 * through a FileProvider URI in a chooser. The done card and the back button both return to
 * MainActivity with clear-top flags. The player is stopped in onStop; onDestroy releases it and
 * shuts down the speech engine.
 */
package com.ixnonor.crafts.diet_list;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ixnonor.crafts.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;

import learn.all.anime.drawing.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class LessonFinishActivity extends AppCompatActivity {
    TextView lessonNameView;

    TextToSpeech tts;
    /**
     * Parallel to locales: the index of the device language here picks the entry at the same index
     * there, so both arrays must stay the same length and order. Example: "ja" is index 9, giving
     * Locale.JAPANESE; "es" is index 2, giving Locale.US.
     */
    public static final String[] languageCodes = {"fr", "de", "es", "it", "pt", "id", "tr", "th", "ru", "ja"};
    Locale[] locales = {Locale.FRENCH, Locale.GERMAN, Locale.US, Locale.ITALIAN, Locale.US, Locale.US, Locale.US, Locale.US, Locale.UK, Locale.JAPANESE};
    SharedPreferences prefs;
    MediaPlayer player = null;

    String statusText = "";
    RelativeLayout finishLayout;
    KonfettiView konfettiView;
    CardView doneCard, shareCard;

    /**
     * Uses the view's current size, so the view must already be laid out; a width or height of 0
     * makes Bitmap.createBitmap throw. The background, or plain white when there is none, is
     * painted first so transparent areas come out opaque.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return bitmap;
    }

    public void shareImage() {
        try {
            // The buttons are hidden so the captured image does not include them; the block at the
            // end shows them again even if capture or sharing fails, because every step in between
            // catches its own exceptions.
            doneCard.setVisibility(View.INVISIBLE);
            shareCard.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Bitmap bitmap = captureView(finishLayout);
            File imagePath = new File(getExternalCacheDir(), "my_images/");
            imagePath.mkdirs();
            // The file name is fixed, so each share overwrites the previous image.
            File newFile = new File(imagePath, "Image_123" + ".png");
            FileOutputStream fout = new FileOutputStream(newFile);
            try {

                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                }
                fout.flush();
                fout.close();
                // Opens read access to all users, on top of the URI permission granted in the
                // intent.
                newFile.setReadable(true, false);
                Log.d("shareimage", "bitmap set");
            } catch (Exception e) {
                Log.d("shareimage", "bitmap error " + e.getMessage());
                e.printStackTrace();
            }

            try {
                String msg = getResources().getString(R.string.take_a_look_at) + " " + getResources().getString(R.string.app_name2) + " " + getResources().getString(R.string.link_start);
                msg = msg + getPackageName();
                // getUriForFile throws IllegalArgumentException when no FileProvider with this
                // authority covers the file; the outer catch handles that, since the inner one
                // catches only Resources.NotFoundException.
                Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".my.package.name.provider", newFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                // Lets the app chosen in the chooser read the content URI without storage
                // permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            doneCard.setVisibility(View.VISIBLE);
            shareCard.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super is not called, so back does not simply finish this screen. With CLEAR_TOP, an existing
     * MainActivity in the task is brought forward and the activities above it, including this one,
     * are finished; SINGLE_TOP delivers the intent to that instance instead of creating a new one.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // The extra uses the same string as key and value; MainActivity can check for it to
            // tell that it was reached from this screen.
            intent.putExtra("fromLessonFinish", "fromLessonFinish");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Status bar styling is optional: a failure here is logged and the layout is still
            // set.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.exercise_status));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_lesson_finish);
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        TextView chaptersTotal, totalWorkTime;

        chaptersTotal = findViewById(R.id.caloriesBurned);
        totalWorkTime = findViewById(R.id.totalWorkoutTime);
        lessonNameView = findViewById(R.id.textViewLesson);
        lessonNameView.setText(prefs.getString("currentPlanName", ""));

        finishLayout = findViewById(R.id.finishLayout);
        doneCard = findViewById(R.id.doneCardView);
        shareCard = findViewById(R.id.shareCardView);

        // Missing keys show "0". The view named totalWorkTime shows lessonsCount and chaptersTotal
        // shows chaptersCount.
        totalWorkTime.setText("" + prefs.getInt("lessonsCount", 0));
        chaptersTotal.setText("" + prefs.getInt("chaptersCount", 0));

        doneCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(LessonFinishActivity.this, MainActivity.class);
                    intent.putExtra("fromLessonFinish", "fromLessonFinish");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

        konfettiView = findViewById(R.id.viewKonfetti);
        // The engine initialises asynchronously, and onInit receives the status code. The language
        // is set before that status is checked, so it is attempted even when initialisation
        // failed.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                try {
                    // Any device language not among languageCodes falls back to Locale.UK.
                    if (Arrays.asList(languageCodes).contains(Locale.getDefault().getLanguage())) {
                        int index = Arrays.asList(languageCodes).indexOf(Locale.getDefault().getLanguage());
                        Locale selectedLocale = locales[index];
                        tts.setLanguage(selectedLocale);
                    } else {
                        tts.setLanguage(Locale.UK);
                    }
                    Log.d("", "status id : " + i + " success id : " + TextToSpeech.SUCCESS);
                    // The progress listener is attached only on success; its callbacks do nothing.
                    if (i == TextToSpeech.SUCCESS) {
                        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onStart(String s) {
                            }

                            @Override
                            public void onDone(String s) {
                            }

                            @Override
                            public void onError(String s) {
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Applause plays once per creation; onStop and onDestroy stop it, and onDestroy releases it.
        player = MediaPlayer.create(this, R.raw.applause);
        player.start();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before release. The speech engine is shut down here, so the tts
        // instance cannot be used after this call.
        try {
            if (player != null) {
                player.stop();
                player.release();
            }
            if (tts != null) {
                tts.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        try {
            // The player is stopped but kept; a stopped MediaPlayer cannot start again without
            // being prepared, so the applause does not resume when the screen returns.
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();

    }
}
