/*
 * Holds two RecyclerViews for view binding; primaryList doubles as the root from getRoot, while
 * secondaryList is reachable only through its field.
 */
package ex.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPairBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    public RecyclerPairBinding(RecyclerView primaryList, RecyclerView secondaryList) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    @Override
    public View getRoot() {
        return this.primaryList;
    }
}
