/*
 * Wraps any View as a ViewBinding root and casts it in getRoot according to kind. Both fields are
 * fixed at construction, so the chosen type never changes.
 */
package ui.holder2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.pellalor.nova.components.editable.DesignCheckableField;

/**
 * ViewBinding whose root view type is chosen by kind.
 */
public final class TypedViewHolder implements ViewBinding {

    // Root view
    public final View view;

    /**
     * 0 means DesignCheckableField, 1 TextView, 2 LinearLayout, and any other value
     * ShimmerFrameLayout.
     */
    public final int kind;

    // Accessors

    @Override
    public final View getRoot() {
        // A mismatch between kind and the view's class throws ClassCastException; for example,
        // kind 1 with a LinearLayout view fails here.
        switch (kind) {
            case 0:
                return (DesignCheckableField) view;
            case 1:
                return (TextView) view;
            case 2:
                return (LinearLayout) view;
            default:
                return (ShimmerFrameLayout) view;
        }
    }

    // Construction

    public TypedViewHolder(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
