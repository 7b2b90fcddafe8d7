/*
 * Holds a RecycledViewPool created with the object and a mutable scroll offset starting at 0.
 */
package app.ui.shared;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewState {
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    public int scrollOffset;
}
