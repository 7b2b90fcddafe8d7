/*
 * Stores the root as a plain ViewGroup beside four child references and an int kind, and narrows
 * the root's type only when getRoot is called; the four views play no part in that choice.
 */
package app.ui.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root group and four views. {@link #getRoot()} casts the root according to {@code kind}.
 */
public final class SwitchableRootBinding implements ViewBinding {

    public final ViewGroup root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final int kind;

    public SwitchableRootBinding(ViewGroup root, View firstView, View secondView, View thirdView, View fourthView, int kind) {
        this.kind = kind;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public final View getRoot() {
        // Kind 0 casts to ConstraintLayout and any other value, such as 1 or -1, to FrameLayout; a
        // root of the wrong class throws ClassCastException here, not in the constructor.
        switch (kind) {
            case 0: {
                return (ConstraintLayout) root;
            }
            default: {
                return (FrameLayout) root;
            }
        }
    }
}
