/*
 * Shows a bottom sheet with a horizontal color list and opacity and size seek bars, and reports
 * each choice to one Listener set through setListener. onViewCreated makes this fragment the
 * callback for both seek bars and hooks a ColorAdapter to the list. A color pick closes the sheet
 * before the color is passed on, while seek bar moves are reported on every progress change. While
 * no listener is set, every callback is dropped.
 */
package app.drawing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import learn.all.anime.drawing.R;
import palette.ColorAdapter;

public final class PropertiesDialog extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Kept only in this field and not in saved state, so it is null after the fragment is
     * recreated until setListener is called again.
     */
    private Listener listener;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        var recyclerView = (RecyclerView) view.findViewById(R.id.rvColors);
        var opacity = (SeekBar) view.findViewById(R.id.sbOpacity);
        var size = (SeekBar) view.findViewById(R.id.sbSize);
        opacity.setOnSeekBarChangeListener(this);
        size.setOnSeekBarChangeListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        var activity = getActivity();
        ColorAdapter adapter = null;
        // getActivity returns null while the fragment is detached; then no adapter is built and
        // the list is given null, so it shows no colors.
        if (activity != null) adapter = new ColorAdapter(activity);
        if (adapter != null) {
            adapter.setListener(new ColorAdapter.Listener() {
                @Override
                public void onColorSelected(int color) {
                    if (listener != null) {
                        // The sheet is dismissed before the color is passed on. Without a listener
                        // the tap does nothing and the sheet stays open.
                        dismiss();
                        listener.onColorChanged(color);
                    }
                }
            });
        }
        recyclerView.setAdapter(adapter);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both bars share this callback and are told apart by view id. fromUser is not checked, so
        // progress set from code is reported too, as the bar's raw value.
        switch (seekBar.getId()) {
            case R.id.sbOpacity:
                if (listener != null) {
                    listener.onOpacityChanged(progress);
                }
                break;
            case R.id.sbSize:
                if (listener != null) {
                    listener.onSizeChanged(progress);
                }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface Listener {
        void onColorChanged(int color);

        void onOpacityChanged(int opacity);

        void onSizeChanged(int size);
    }
}
