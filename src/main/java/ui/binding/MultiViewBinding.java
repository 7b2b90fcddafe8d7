/*
 * Holds five views plus a kind code that decides how getRoot treats the first view, which is the
 * root in every case.
 */
package ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class MultiViewBinding implements ViewBinding {
    public final int kind;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;

    public MultiViewBinding(View firstView, View secondView, View thirdView, View fourthView, View fifthView, int kind) {
        this.kind = kind;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    @Override public final View getRoot() {
        // Kind 0 casts the root to a collapsing toolbar layout, and 1 returns it uncast; any other
        // value casts it to a card view, so a first view of the wrong type throws
        // ClassCastException.
        switch (kind) {
            case 0: return (CollapsingToolbarLayout) firstView;
            case 1: return firstView;
            default: return (CardView) firstView;
        }
    }
}
