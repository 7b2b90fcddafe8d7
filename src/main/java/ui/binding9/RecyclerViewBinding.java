/*
 * A view binding whose root is a RecyclerView, which getRoot returns. It holds no other views.
 */
package ui.binding9;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding implements ViewBinding {

    public final RecyclerView root;

    public RecyclerViewBinding(RecyclerView root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
