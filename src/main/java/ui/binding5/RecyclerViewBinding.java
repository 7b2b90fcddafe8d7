/*
 * Wraps a RecyclerView as a ViewBinding, so getRoot hands back that same RecyclerView instance.
 */
package ui.binding5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(RecyclerView recyclerView, RecyclerView view) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.recyclerView;
    }
}
