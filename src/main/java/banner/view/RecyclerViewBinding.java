/*
 * View binding over two RecyclerView references supplied by the caller; the first one doubles as
 * the root view.
 */
package banner.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;

    public RecyclerViewBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.recyclerView = recyclerView;
        this.secondRecyclerView = recyclerView2;
    }

    @Override
    public final View getRoot() {
        // The root is the same object as recyclerView; secondRecyclerView is not returned here.
        return this.recyclerView;
    }
}
