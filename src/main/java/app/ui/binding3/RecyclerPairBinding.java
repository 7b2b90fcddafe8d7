/*
 * View binding holding two RecyclerView references; getRoot returns rootView, while listView is
 * kept for separate access.
 */
package app.ui.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView listView;

    public RecyclerPairBinding(RecyclerView rootView, RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
