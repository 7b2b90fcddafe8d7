/*
 * View binding reused across six layout shapes, with each constructor storing its views in the
 * same generic slots. Two constructors let the caller choose the variant. The others fix it: 3 for
 * the image-and-text row, 2 for the material card and 5 for the market mood row. getRoot casts
 * rootView to the type its variant implies and hands the ConstraintLayout cases to
 * getConstraintRoot. The variant must therefore match the root's real class, or the cast throws
 * ClassCastException.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import databinding.MarketIndexesBinding;
import databinding.MarketSentimentBinding;

// One binding class shared by several layouts; variant selects the root type
public final class MultiLayoutBinding implements ViewBinding {
    /**
     * Values: 0 means a LinearLayout root, 2 a MaterialCardView, 5 a HorizontalScrollView, and 1,
     * 3, 4 or any other value a ConstraintLayout.
     */
    public final int variant;
    public final View auxView;
    public final View extendedView;
    public final View iconView;
    public final ViewGroup rootView;
    public final View validatorView;
    /** The market mood row's included cards (variant 5); null in the other variants. */
    public MarketIndexesBinding includeMarketIndexes;
    public MarketSentimentBinding includeMarketSentiment;
    public MultiLayoutBinding includeMarketTendency;

    /**
     * In this shape extendedView and iconView are text views and auxView is a group; if the caller
     * passes variant 0, the root must be a LinearLayout.
     */
    public MultiLayoutBinding(ViewGroup viewGroup, TextView textView, View view, ViewGroup viewGroup2, TextView textView2, int i2) {
        this.variant = i2;
        this.rootView = viewGroup;
        this.extendedView = textView;
        this.validatorView = view;
        this.auxView = viewGroup2;
        this.iconView = textView2;
    }

    /**
     * Every branch casts to ConstraintLayout, so this suits only variants with a constraint root;
     * for variants 0, 2 or 5 it throws ClassCastException.
     */
    public final ConstraintLayout getConstraintRoot() {
        int i2 = this.variant;
        ViewGroup viewGroup = this.rootView;
        switch (i2) {
            case 1:
                return (ConstraintLayout) viewGroup;
            case 2:
            default:
                return (ConstraintLayout) viewGroup;
            case 3:
                return (ConstraintLayout) viewGroup;
            case 4:
                return (ConstraintLayout) viewGroup;
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        int i2 = this.variant;
        Object obj = this.rootView;
        switch (i2) {
            case 0:
                return (LinearLayout) obj;
            case 1:
                return getConstraintRoot();
            case 2:
                return (MaterialCardView) obj;
            case 3:
                return getConstraintRoot();
            case 4:
                return getConstraintRoot();
            case 5:
                return (HorizontalScrollView) obj;
            default:
                return getConstraintRoot();
        }
    }

    /**
     * The root here is always a ConstraintLayout, so passing 0, 2 or 5 would make getRoot's cast
     * fail; in this shape extendedView holds a group.
     */
    public MultiLayoutBinding(ConstraintLayout constraintLayout, View view, ViewGroup viewGroup, View view2, View view3, int i2) {
        this.variant = i2;
        this.rootView = constraintLayout;
        this.validatorView = view;
        this.extendedView = viewGroup;
        this.iconView = view2;
        this.auxView = view3;
    }

    public MultiLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.variant = 3;
        this.rootView = constraintLayout;
        this.validatorView = imageView;
        this.auxView = imageView2;
        this.extendedView = textView;
        this.iconView = textView2;
    }

    public MultiLayoutBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, TextView textView, ProgressBar progressBar, TextView textView2) {
        this.variant = 2;
        this.rootView = materialCardView;
        this.validatorView = materialCardView2;
        this.extendedView = textView;
        this.auxView = progressBar;
        this.iconView = textView2;
    }

    /**
     * The market mood row (variant 5): a horizontal scroll over the index cards, the mood card and
     * the tendency card (the card variant).
     */
    public MultiLayoutBinding(HorizontalScrollView horizontalScrollView, MarketIndexesBinding marketIndexes,
                              MarketSentimentBinding marketSentiment, MultiLayoutBinding marketTendency) {
        this.variant = 5;
        this.rootView = horizontalScrollView;
        // Variant 5 leaves all four view slots null, so its content is reached only through the
        // include fields.
        this.validatorView = null;
        this.extendedView = null;
        this.iconView = null;
        this.auxView = null;
        this.includeMarketIndexes = marketIndexes;
        this.includeMarketSentiment = marketSentiment;
        this.includeMarketTendency = marketTendency;
    }
}
