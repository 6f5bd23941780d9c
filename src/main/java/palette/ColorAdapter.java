/*
 * Offers a fixed row of nine color swatches built in code. Each bound swatch gets its color as its
 * background and a click handler that forwards that color to the listener set through setListener.
 * The handler reads the listener field at click time, so the listener can be set before or after
 * binding.
 */
package palette;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of color swatches; a tap hands the swatch's color to the listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {

    /**
     * Position i shows COLORS[i]. For example, position 2 is red and position 4 is yellow.
     */
    private static final int[] COLORS = {Color.BLACK, Color.GRAY, Color.RED, Color.rgb(255, 152, 0),
            Color.YELLOW, Color.GREEN, Color.BLUE, Color.rgb(156, 39, 176), Color.rgb(121, 85, 72)};

    private final Context context;
    private Listener listener;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(context);
        // Converts 48 dp to pixels; on a screen with density 2 that gives a 96 px square.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        // Each side margin is one eighth of the size, which is 12 px at density 2.
        params.setMargins(size / 8, 0, size / 8, 0);
        swatch.setLayoutParams(params);
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        int color = COLORS[position];
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(v -> {
            // When no listener is set, a tap does nothing.
            if (listener != null) {
                listener.onColorSelected(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public interface Listener {
        void onColorSelected(int color);
    }

    static class SwatchHolder extends RecyclerView.ViewHolder {
        SwatchHolder(View itemView) {
            super(itemView);
        }
    }
}
