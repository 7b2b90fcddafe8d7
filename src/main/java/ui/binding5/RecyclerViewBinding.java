package ui.binding5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BindingRoot;

public final class RecyclerViewBinding implements BindingRoot {
    public final RecyclerView recyclerView;

    /**
     * The second parameter is ignored. The first RecyclerView is the root.
     */
    public RecyclerViewBinding(RecyclerView recyclerView, RecyclerView view) {
        this.recyclerView = recyclerView;
    }

    @Override // binding.BindingRoot
    public View getRoot() {
        return this.recyclerView;
    }
}
