/*
 * Holds a FrameLayout root and two ImageViews supplied by the caller. It has no inflate or bind
 * methods, so whoever constructs it must pass in all three views already found, with no null or
 * missing-view check made here.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class DividendDataAdapter implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView currentIndicator;

    @NonNull
    public final ImageView indicator;

    public DividendDataAdapter(@NonNull FrameLayout rootView, @NonNull ImageView currentIndicator, @NonNull ImageView indicator) {
        this.rootView = rootView;
        this.currentIndicator = currentIndicator;
        this.indicator = indicator;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
