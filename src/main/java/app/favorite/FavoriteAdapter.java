/*
 * Binds a list of VideoItem favorites to cards showing title, channel and a thumbnail, and opens
 * SecondMainActivity when a card is tapped. On a tap, the item's code becomes either a regular
 * player request or a shorts request with a category, and the title and channel are passed along.
 * Text, image and click setup each sit in their own try/catch. A failing item logs a stack trace
 * and stays partly bound instead of breaking the list.
 */
package app.favorite;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnonor.crafts.activity.SecondMainActivity;
import com.ixnonor.crafts.others.VideoItem;

import java.util.ArrayList;

import learn.all.anime.drawing.R;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {

    int mode = 0;
    String query = "";
    String filter = "";
    int count = 0;

    Context context;
    /**
     * Held by reference and never copied, so getItemCount reads the caller's list as it is now.
     */
    ArrayList<VideoItem> items;

    public FavoriteAdapter(Context context, ArrayList<VideoItem> items) {
        this.context = context;
        this.items = items;
        Log.d("thearticleadapter", "from constructor " + items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        // Guarded on its own, so a failure in the text still lets the thumbnail and click handler
        // be set.
        try {
            holder.nameView.setText(items.get(position).getTitle());
            holder.authorView.setText(items.get(position).getChannel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // Example: a URL ending in hqdefault.jpg is loaded as hq720.jpg, with the original URL
            // requested as the low-resolution thumbnail. Any other URL is loaded as it is.
            try {
                // Load the 720p thumbnail, showing the default-quality one until it arrives
                if(items.get(position).getThumbnail().contains("hqdefault")) {
                    Glide.with(context)
                            .load(items.get(position).getThumbnail().replace("hqdefault","hq720"))
                            .placeholder(ResourcesCompat.getDrawable(context.getResources(),R.drawable.tile_default_diet,null))
                            .thumbnail(Glide.with(context).load(items.get(position).getThumbnail()))
                            .into(holder.imageView);
                } else {
                    Glide.with(context)
                            .load(items.get(position).getThumbnail())
                            .placeholder(ResourcesCompat.getDrawable(context.getResources(),R.drawable.tile_default_diet,null))
                            .into(holder.imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener captures the position given at bind time. A recycled holder gets a
            // fresh listener on each bind.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(context, SecondMainActivity.class);
                                // Shorts are stored as "<code>_shortsVideo_<category>"
                                if (items.get(position).getCode().contains("_shortsVideo")) {
                                    // Example: "abc_shortsVideo_cats" splits to [abc, cats],
                                    // giving link abc and the shorts player with category cats.
                                    // "abc_shortsVideo_" splits to [abc] because trailing empty
                                    // strings are dropped, so the category is empty and the
                                    // regular player flag is set.
                                    String[] dividedArr = items.get(position).getCode().split("_shortsVideo_");
                                    // The length checks matter: the bare separator splits to an
                                    // empty array, which leaves both link and category empty.
                                    String link = dividedArr.length > 0 ? dividedArr[0] : "";
                                    String category = dividedArr.length > 1 ? dividedArr[1] :"";
                                    if (category.isEmpty()) {
                                        intent.putExtra("playerfragment", true);
                                    } else {
                                        intent.putExtra("playerShortsFavfragment", true);
                                        intent.putExtra("category", category);
                                    }
                                    intent.putExtra("code", link);
                                } else {
                                    intent.putExtra("playerfragment", true);
                                    intent.putExtra("code", items.get(position).getCode());
                                }
                        intent.putExtra("title", items.get(position).getTitle());
                        intent.putExtra("channel", items.get(position).getChannel());
                        // Any exception while building or starting the intent is caught below. The
                        // tap then has no effect beyond a logged trace.
                        context.startActivity(intent);

                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the adapter's context and not attached, so RecyclerView can add the view
        // itself.
        View v = LayoutInflater.from(context).inflate(R.layout.favorite_content_new, parent, false);

        Log.d("thearticleadapter", "from viewholder");
        return new FavoriteViewHolder(v);


    }

}
