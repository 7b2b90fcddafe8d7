/*
 * View binding that holds one of two layouts in the same fields, with variant recording which
 * constructor ran. The seven-view constructor sets variant 1: a plain root view, a CardView body,
 * three image views and two text views. The other constructor sets variant 0: a ConstraintLayout
 * root, property cells, a frame, a hint banner and a text view.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import inv.design.components.cell.DesignPropertyCell;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    /**
     * Slot names do not fit every variant: in variant 0 titleText holds a DesignPropertyCell and
     * iconView a FrameLayout, so callers must cast according to variant.
     */
    public final int variant;
    public final View leadingView;
    public final ViewGroup bodyGroup;
    public final View trailingView;
    public final View titleText;
    public final View iconView;
    public final TextView labelText;
    public final View footerView;

    public CardBinding(View view, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2) {
        this.variant = 1;
        this.leadingView = view;
        this.bodyGroup = cardView;
        this.trailingView = imageView;
        this.titleText = imageView2;
        this.iconView = imageView3;
        this.labelText = textView;
        this.footerView = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.variant) {
            // This cast holds only because the variant-0 constructor requires a ConstraintLayout
            // root.
            case 0:
                return (ConstraintLayout) this.leadingView;
            default:
                return this.leadingView;
        }
    }

    /**
     * Unlike the other constructor, this one stores the sixth argument in footerView and the last
     * one in labelText.
     */
    public CardBinding(ConstraintLayout constraintLayout, DesignPropertyCell statusCell, DesignPropertyCell designPropertyCell, DesignPropertyCell designPropertyCell2, FrameLayout frameLayout, DesignHintBannerField hintBannerField, TextView textView) {
        this.variant = 0;
        this.leadingView = constraintLayout;
        this.bodyGroup = statusCell;
        this.trailingView = designPropertyCell;
        this.titleText = designPropertyCell2;
        this.iconView = frameLayout;
        this.footerView = hintBannerField;
        this.labelText = textView;
    }
}
