/*
 * Holds two RecyclerView references as a view binding.
 */
package app.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualRecyclerHolder implements ViewBinding {
    public final RecyclerView firstList;
    public final RecyclerView secondList;

    public DualRecyclerHolder(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
    }

    @Override
    public final View getRoot() {
        // The first list serves as the root; the second is only kept as a field and is never
        // returned here.
        return this.firstList;
    }
}
