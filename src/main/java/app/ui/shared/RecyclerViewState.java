package app.ui.shared;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewState {
    public final RecyclerView.r_2 recycledViewPool = new RecyclerView.r_2();
    /**
     * Starts at 0 until a caller sets it.
     */
    public int scrollOffset;
}
