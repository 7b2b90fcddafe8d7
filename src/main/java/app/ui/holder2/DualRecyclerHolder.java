/*
 * Holds two recycler views as one view binding whose root is the primary list; the secondary list
 * is kept only as a reference.
 */
package app.ui.holder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DualRecyclerHolder implements androidx.viewbinding.ViewBinding {
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    public DualRecyclerHolder(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.primaryList = recyclerView;
        this.secondaryList = recyclerView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.primaryList;
    }
}
