/*
 * Shows each lesson name as a numbered row in the platform's one-line list layout. The adapter
 * keeps the caller's list and reads from it at bind time.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists a pack's lessons by name, one per row.
 */
public class PackAdapter extends RecyclerView.Adapter<PackAdapter.ItemHolder> {

    private final Context context;
    private final List<String> items;

    public PackAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Numbering is 1-based and comes from the adapter position. For example, position 0 with
        // "Eyes" reads "1. Eyes".
        holder.name.setText((position + 1) + ". " + items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ItemHolder(View itemView) {
            super(itemView);
            // text1 is the TextView id inside android.R.layout.simple_list_item_1, so this holder
            // only works with that layout.
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
