package shape;

import android.graphics.Color;

/**
 * The kind of stroke the drawing surface draws. Each kind brings the color it starts with.
 */
public abstract class ShapeType {

    public final int defaultColor;

    private ShapeType(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    /**
     * A freehand stroke, black until a color is picked.
     */
    public static final class Default extends ShapeType {
        public static final Default INSTANCE = new Default();

        private Default() {
            super(Color.BLACK);
        }
    }
}
