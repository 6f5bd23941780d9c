package explore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonor.crafts.diet_list.DietListFragment;

/**
 * The same packs and taps as DietListFragment, laid out as a two-column grid.
 */
public class DietExploreFragment extends DietListFragment {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }
}
