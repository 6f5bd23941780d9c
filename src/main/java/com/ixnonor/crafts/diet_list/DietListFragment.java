/*
 * Reads the pack list from the packs.json asset, on the main thread, each time the view is
 * created, and turns each entry into a Pack. The packs are shown through the nested PacksAdapter.
 * The layout manager comes from a hook that subclasses can override, so they reuse the loading and
 * binding and only change how rows are arranged. Each row shows the pack's title, its lesson
 * count, a premium tag when it applies, and an image loaded by Glide. A tap starts
 * PackListActivity with the Pack as a serializable extra and its premium flag again as a string.
 */
package com.ixnonor.crafts.diet_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnonor.crafts.keto.you.PackListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import learn.all.anime.drawing.R;
import models.Pack;

/**
 * Lists the packs shipped in assets/packs.json, one per row. A tap opens PackListActivity with the
 * pack and its premium flag.
 */
public class DietListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_diet_list is cast to RecyclerView, so that layout's root view must
        // be a RecyclerView.
        RecyclerView packsList = (RecyclerView) inflater.inflate(R.layout.fragment_diet_list, container, false);
        packsList.setLayoutManager(createLayoutManager());
        // Packs are parsed synchronously here, on every view creation, including when the fragment
        // comes back from the back stack.
        packsList.setAdapter(new PacksAdapter(loadPacks()));
        return packsList;
    }

    /**
     * One pack per row here; DietExploreFragment lays the same packs out in a grid.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * A missing or malformed packs file is only logged, and the packs read before it still show.
     */
    private ArrayList<Pack> loadPacks() {
        ArrayList<Pack> packs = new ArrayList<>();
        try (InputStream in = requireContext().getAssets().open("packs.json")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // file as a single token.
            JSONArray packsJson = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < packsJson.length(); i++) {
                JSONObject packJson = packsJson.getJSONObject(i);
                ArrayList<String> items = new ArrayList<>();
                // items and title are required: getJSONArray and getString throw JSONException
                // when either is missing, which ends the whole load and keeps only the packs read
                // before it.
                JSONArray itemsJson = packJson.getJSONArray("items");
                for (int j = 0; j < itemsJson.length(); j++) {
                    items.add(itemsJson.getString(j));
                }
                // A missing imageUrl becomes null and a missing premium becomes false. With a null
                // URL, Glide shows the placeholder tile.
                packs.add(new Pack(packJson.getString("title"), packJson.optString("imageUrl", null),
                        packJson.optBoolean("premium", false), items));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return packs;
    }

    private static class PacksAdapter extends RecyclerView.Adapter<PacksAdapter.PackHolder> {

        private final ArrayList<Pack> packs;

        PacksAdapter(ArrayList<Pack> packs) {
            this.packs = packs;
        }

        @Override
        public PackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pack, parent, false));
        }

        @Override
        public void onBindViewHolder(PackHolder holder, int position) {
            Pack pack = packs.get(position);
            holder.title.setText(pack.getTitle());
            // For example, a premium pack with 5 items reads "5 lessons · Premium".
            holder.items.setText(pack.getItems().size() + " lessons" + (pack.isPremium() ? " · Premium" : ""));
            Glide.with(holder.itemView).load(pack.getImageUrl()).placeholder(R.drawable.tile_default_diet).into(holder.image);
            // The click listener is replaced on every bind, so a recycled row always opens the
            // pack it currently shows.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), PackListActivity.class);
                // Pack is Serializable, so the whole object, including its lesson list, travels
                // inside the Intent.
                intent.putExtra("pack_extra", pack);
                // The premium flag is sent as the string "true" or "false" rather than as a
                // boolean, so the receiver has to read it with getStringExtra.
                intent.putExtra("itemPremium", String.valueOf(pack.isPremium()));
                v.getContext().startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return packs.size();
        }

        static class PackHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView title;
            final TextView items;

            PackHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.packImage);
                title = itemView.findViewById(R.id.packTitle);
                items = itemView.findViewById(R.id.packItems);
            }
        }
    }
}
