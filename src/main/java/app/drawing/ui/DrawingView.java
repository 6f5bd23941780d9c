/*
 * Records finger strokes as two parallel lists, one of Path and one of Paint, and redraws all of
 * them each time the view is invalidated. A touch-down copies the current color, opacity and size
 * into a new Paint and starts a new Path. Moves and the lift extend the newest path with straight
 * segments. The setters only change fields, so they never alter strokes that are already drawn.
 */
package app.drawing.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain drawing surface: each finger stroke keeps the color, opacity and size set when it began.
 */
public class DrawingView extends View {

    /**
     * paths and paints stay index-aligned: entry i of each list is added together on ACTION_DOWN,
     * and onDraw pairs them by index.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int color;
    /**
     * Until a setter runs, opacity is 255 (opaque) and the width is 25 px.
     */
    private int opacity = 255;
    private float size = 25;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** 0 (clear) to 255 (solid). */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    /** The stroke width in pixels. */
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                // setAlpha comes after setColor and replaces the color's own alpha, so the opacity
                // setting wins. For example, red with opacity 128 draws half-transparent red.
                paint.setAlpha(opacity);
                paint.setStrokeWidth(size);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                paints.add(paint);
                paths.add(path);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or lift that arrives before any stroke has started is refused by
                // returning false, instead of reading from an empty list.
                if (paths.isEmpty()) {
                    return false;
                }
                paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
                break;
            default:
                // Any other action, such as a cancel, is not consumed and does not trigger a
                // redraw.
                return false;
        }
        invalidate();
        // Returning true for ACTION_DOWN is what makes the view receive the move and up events
        // that follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }
}
