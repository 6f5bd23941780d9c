/*
 * Inflates the streak layout without attaching it to the container, because the fragment manager
 * attaches it itself; the fragment has no other behavior.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import learn.all.anime.drawing.R;

public class StreakFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_streak, container, false);
    }
}
