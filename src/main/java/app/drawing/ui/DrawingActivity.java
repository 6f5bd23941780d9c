/*
 * Hosts a DrawingView and passes choices from two bottom-sheet dialogs on to it. Each button
 * creates a fresh dialog, registers this activity as its listener and shows it under a tag,
 * "properties" or "shapes", by which it can later be found in the fragment manager. The view
 * starts with the default shape's color.
 */
package app.drawing.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import learn.all.anime.drawing.R;
import shape.ShapeType;

/**
 * Drawing screen: the two bottom sheets set the color, opacity and size of the next strokes.
 */
public class DrawingActivity extends AppCompatActivity implements PropertiesDialog.Listener, ShapesDialog.Listener {

    private DrawingView drawingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);
        drawingView = findViewById(R.id.drawingView);
        // This must run after drawingView is looked up, because applyDefaultColor writes to it. It
        // makes the first strokes black.
        applyDefaultColor(ShapeType.Default.INSTANCE);

        findViewById(R.id.propertiesButton).setOnClickListener(v -> {
            PropertiesDialog dialog = new PropertiesDialog();
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(), "properties");
        });
        findViewById(R.id.shapesButton).setOnClickListener(v -> {
            ShapesDialog dialog = new ShapesDialog();
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(), "shapes");
        });
    }

    @Override
    public void applyDefaultColor(ShapeType shape) {
        drawingView.setColor(shape.defaultColor);
    }

    /**
     * This callback and the two after it only affect later strokes, because DrawingView copies its
     * settings into a new Paint when a finger goes down.
     */
    @Override
    public void onColorChanged(int color) {
        drawingView.setColor(color);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        drawingView.setOpacity(opacity);
    }

    @Override
    public void onSizeChanged(int size) {
        drawingView.setSize(size);
    }
}
