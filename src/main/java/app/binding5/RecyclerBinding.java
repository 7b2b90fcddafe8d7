/*
 * Wraps one RecyclerView as a ViewBinding, and that RecyclerView is itself the root returned by
 * getRoot.
 */
package app.binding5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class RecyclerBinding implements ViewBinding {

    public final RecyclerView root;

    public RecyclerBinding(RecyclerView root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
