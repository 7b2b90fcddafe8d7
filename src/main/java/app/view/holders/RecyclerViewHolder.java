/*
 * Wraps one RecyclerView as a ViewBinding and exposes it both as the public field and as the root
 * view.
 */
package app.view.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerViewHolder
    implements ViewBinding {
    public final RecyclerView recyclerView;

    public RecyclerViewHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.recyclerView;
    }
}
