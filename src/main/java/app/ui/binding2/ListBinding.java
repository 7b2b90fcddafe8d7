/*
 * Binds a LinearLayoutCompat root together with a RecyclerView reference; getRoot returns the root
 * layout, so the list itself is reached only through the recyclerView field.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {

    public final LinearLayoutCompat rootLayout;
    public final RecyclerView recyclerView;

    public ListBinding(LinearLayoutCompat rootLayout, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
