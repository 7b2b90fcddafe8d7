package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The frame is the root. The recycler is held beside it and is not returned by getRoot.
 */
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

    @SuppressWarnings({"unused"})
    public final RecyclerView recycler;
}
