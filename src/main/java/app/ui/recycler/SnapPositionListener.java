package app.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j0_2;
import androidx.recyclerview.widget.p0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SnapPositionListener extends RecyclerView.q_2 {

    public final p0_2 snapHelper;
    public final Function0<Unit> onPositionChanged;
    public int lastPosition;


    public SnapPositionListener(j0_2 snapHelper,
                                Function0<Unit> onPositionChanged) {
        super();

        this.snapHelper = snapHelper;
        this.onPositionChanged = onPositionChanged;

        // -1 also marks no layout manager or no snap view, so such a first result fires nothing.
        lastPosition = -1;
    }

    @Override
    public void b(int newState, RecyclerView recyclerView) {
        if (newState != 0) return;

        int position = -1;


        RecyclerView.l_2 layoutManager = recyclerView.getLayoutManager();

        if (layoutManager != null) {
            View snapView = snapHelper.d(layoutManager);

            if (snapView != null) {
                position = RecyclerView.l_2.P(snapView);
            }
        }


        // Fires only on a change, so settling again on the same position is silent; lastPosition
        // updates after invoke.
        if (lastPosition != position) {
            onPositionChanged.invoke();

            lastPosition = position;
        }
    }
}
