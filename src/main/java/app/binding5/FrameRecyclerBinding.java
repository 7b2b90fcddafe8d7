/*
 * Binds a FrameLayout root that contains a RecyclerView with id composite_recycler, and the static
 * bind method builds it from an inflated view.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class FrameRecyclerBinding implements ViewBinding {

    public final FrameLayout frame;

    public FrameRecyclerBinding(
            FrameLayout frame,
            RecyclerView recycler
    ) {
        this.frame = frame;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return frame;
    }

    /**
     * Searches the view's children for composite_recycler and, if it is absent, throws
     * NullPointerException whose message ends with the resource's full name. Only after that does
     * it cast the root to FrameLayout, which throws ClassCastException for any other view type.
     */
    public static FrameRecyclerBinding bind(View view) {
        int id = R.id.composite_recycler;
        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recycler == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FrameRecyclerBinding((FrameLayout) view, recycler);
    }

    @SuppressWarnings({"unused"})
    public final RecyclerView recycler;
}
