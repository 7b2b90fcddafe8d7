/*
 * View binding shared by three item layouts, with variant recording which constructor ran. A field
 * holds a different view depending on the constructor, so each constructor's assignments decide
 * what it contains. getRoot returns the shimmer layout for variant 1 and valueView, the first
 * constructor argument, for variants 0 and 2.
 */
package app.ui.bindings2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class SkeletonItemBinding implements androidx.viewbinding.ViewBinding {

    // Which constructor built this binding; only variant 1 is rooted at the shimmer layout.
    public final int variant;

    public final View rootViewVar;

    public final View tempEndLine;

    public final View tempStartLine;

    public final View valueView;

    public final View view;

    /**
     * In variant 1 the shimmer layout is the root, the two guidelines go to tempEndLine and
     * tempStartLine, and the last two views go to valueView and view.
     */
    public SkeletonItemBinding(ShimmerFrameLayout value, Guideline view, Guideline tempEndLine, View tempStartLine, View valueView) {
        this.variant = 1;
        this.rootViewVar = value;
        this.tempEndLine = view;
        this.tempStartLine = tempEndLine;
        this.valueView = tempStartLine;
        this.view = valueView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 1:
                return (ShimmerFrameLayout) rootViewVar;
            default:
                return valueView;
        }
    }

    /**
     * In variant 0 the plain view is the root, the card is kept in rootViewVar, and the texts and
     * image fill the remaining fields.
     */
    public SkeletonItemBinding(View view, CardView cardView, TextView textView, ImageView imageView, TextView textView2) {
        this.variant = 0;
        this.valueView = view;
        this.rootViewVar = cardView;
        this.tempEndLine = textView;
        this.view = imageView;
        this.tempStartLine = textView2;
    }

    /**
     * Variant 2 is rooted at the first view and keeps its third text view in rootViewVar.
     */
    public SkeletonItemBinding(View view, TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        this.variant = 2;
        this.valueView = view;
        this.tempEndLine = textView;
        this.view = imageView;
        this.tempStartLine = textView2;
        this.rootViewVar = textView3;
    }
}
