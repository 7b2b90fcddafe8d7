/*
 * Holds two RecyclerView references, and getRoot reports the primary one as the binding's root.
 */
package app.binding5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {

    public final RecyclerView primaryRecycler;

    public DualRecyclerBinding(
            RecyclerView primaryRecycler,
            RecyclerView secondaryRecycler
    ) {
        this.primaryRecycler = primaryRecycler;
        this.secondaryRecycler = secondaryRecycler;
    }

    @Override
    public View getRoot() {
        return primaryRecycler;
    }

    /**
     * Set by the constructor together with primaryRecycler, and getRoot never returns it.
     */
    public final RecyclerView secondaryRecycler;
}
