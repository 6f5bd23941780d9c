/*
 * Shows one picture per entry of the caller's list, each in an ImageView built in code rather than
 * inflated from a layout. onCreateViewHolder sizes and pads each cell, and onBindViewHolder passes
 * the entry at that position to Glide, with the default tile as placeholder. getItemCount reads
 * the same list that was passed in, so the adapter always reflects that list as it is at bind
 * time.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import learn.all.anime.drawing.R;

/**
 * Grid of the saved anime pictures; each entry is a file path or a URL that Glide loads.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ImageHolder> {

    private final List<String> favorites;
    private final Context context;

    public FavoriteAdapter(List<String> favorites, Context context) {
        this.favorites = favorites;
        this.context = context;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Height is half the screen width, so in a two-column grid each cell comes out close to
        // square. For example, a 1080 px wide screen gives cells 540 px tall.
        int size = context.getResources().getDisplayMetrics().widthPixels / 2;
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Padding is in raw pixels, not dp, so the gap between pictures looks smaller on denser
        // screens.
        image.setPadding(4, 4, 4, 4);
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // Glide loads the path or URL asynchronously, and the placeholder tile shows until the
        // load finishes.
        Glide.with(context).load(favorites.get(position)).placeholder(R.drawable.tile_default_diet).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
