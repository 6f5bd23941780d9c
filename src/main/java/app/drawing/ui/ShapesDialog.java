/*
 * Builds the shape version of the properties sheet. On each view creation it first asks the
 * listener to apply the default color for ShapeType.Default. It then sends the opacity and size
 * seek bars and a horizontal ColorAdapter list to that same listener. A color pick closes the
 * sheet and then passes the color on, and each seek bar change is forwarded as it happens.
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
import shape.ShapeType;

/**
 * Bottom sheet for shape color, opacity and size. Like PropertiesDialog, while no listener is set
 * (as after the system recreates it), the default color and every pick are dropped.
 */
public final class ShapesDialog extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    private Listener listener;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_bottom_shapes_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        var recyclerView = (RecyclerView) view.findViewById(R.id.shapeColors);
        var opacity = (SeekBar) view.findViewById(R.id.shapeOpacity);
        var size = (SeekBar) view.findViewById(R.id.shapeSize);
        // This runs before any seek bar or color is wired, so the default color request reaches
        // the host each time the sheet's view is built, ahead of any pick by the user.
        if (listener != null) listener.applyDefaultColor(ShapeType.Default.INSTANCE);
        opacity.setOnSeekBarChangeListener(this);
        size.setOnSeekBarChangeListener(this);
        // requireActivity throws IllegalStateException when the fragment is not attached. Past
        // this line the adapter is therefore always built, unlike the null path in
        // PropertiesDialog.
        var activity = requireActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);

        final ColorAdapter adapter = new ColorAdapter(activity);
        adapter.setListener(new ColorAdapter.Listener() {
            @Override
            public void onColorSelected(int color) {
                if (listener != null) {
                    // Dismiss comes before the callback. With no listener the tap is ignored and
                    // the sheet stays open.
                    dismiss();
                    listener.onColorChanged(color);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // View ids tell the two bars apart. Progress is sent unscaled, and also for changes made
        // from code, since fromUser is not checked.
        switch (seekBar.getId()) {
            case R.id.shapeOpacity:
                if (listener != null) {
                    listener.onOpacityChanged(progress);
                }
                break;
            case R.id.shapeSize:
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
        void applyDefaultColor(ShapeType shape);

        void onColorChanged(int color);

        void onOpacityChanged(int opacity);

        void onSizeChanged(int size);
    }
}
