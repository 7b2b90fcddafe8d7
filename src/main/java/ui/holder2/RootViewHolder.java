/*
 * Wraps a ViewGroup as a ViewBinding root, with kind deciding which concrete type getRoot casts it
 * to. Both fields are set once in the constructor.
 */
package ui.holder2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.editable.DesignCheckableField;

/**
 * ViewBinding whose root view type is chosen by kind.
 */
public final class RootViewHolder implements ViewBinding {

    // Root view
    public final ViewGroup group;

    /**
     * 0 selects DesignCheckableField; every other value, including negatives, selects FrameLayout.
     */
    public final int kind;

    // Accessors

    @Override
    public final View getRoot() {
        // A group whose class does not match kind throws ClassCastException on each getRoot call.
        switch (kind) {
            case 0:
                return (DesignCheckableField) group;
            default:
                return (FrameLayout) group;
        }
    }

    // Construction

    public RootViewHolder(ViewGroup group, int kind) {
        this.kind = kind;
        this.group = group;
    }
}
