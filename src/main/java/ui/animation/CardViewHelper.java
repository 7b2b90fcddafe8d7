/*
 * Keeps a Material card's background and foreground drawables in step with its shape, padding and
 * checked state. The constructor reads the shape from style attributes and applies it with
 * setShapeAppearance, which pushes one model to shapeDrawable, contentShape and foregroundShape
 * when present. createLayerDrawable builds a cached stack of ripple, content shape and checked
 * icon; updateLayerInsets positions the icon layer and must follow it, since it does nothing while
 * the stack is null. setCheckedAnimated fades the icon and shares animationProgress with
 * ViewUpdateListener, which writes it on each frame.
 */
package ui.animation;

import app.util.k_2;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import app.clicks.e;

import ic.d_2;
import ic.f_2;
import ic.i_2;
import ic.j_2;

import view.h0_2;
import view.v0_2;

import java.util.WeakHashMap;

import ui.animation.b_2;

import ru.melrano.investor.R;

public final class CardViewHelper {

    /**
     * About 0.7071, so (1 - COS_45_DEGREES) times a size, about 0.2929 of it, is the inset used
     * for the corner cases below.
     */
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));
    /**
     * Null above API 28, so on newer releases a null checked icon leaves the icon layer empty.
     */
    public static final ColorDrawable EMPTY_BACKGROUND =
            Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    public final MaterialCardView cardView;
    public final f_2 shapeDrawable;
    public final f_2 contentShape;
    public final TimeInterpolator checkInterpolator;
    public final int durationShort2;
    public final int durationShort1;
    public final Rect boundsPadding = new Rect();
    public boolean backgroundSet = false;
    public j_2 shapeAppearanceModel;
    public Drawable checkedIcon;
    public Drawable foregroundDrawable;
    public RippleDrawable rippleDrawable;
    public f_2 foregroundShape;
    public LayerDrawable layerDrawable;
    public ValueAnimator checkAnimator;
    public float animationProgress = 0.0F;
    public int insetOffset;
    public int strokeWidth;
    public int insetStart;
    public int gravity;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ColorStateList checkedIconTint;
    public boolean dirty;

    public CardViewHelper(MaterialCardView cardView, AttributeSet attrs, int defStyleAttr) {
        this.cardView = cardView;
        this.shapeDrawable =
                new f_2(
                        cardView.getContext(),
                        attrs,
                        defStyleAttr,
                        R.style.Widget_MaterialComponents_CardView);
        this.shapeDrawable.j(cardView.getContext());
        this.shapeDrawable.o();
        j_2 shapeAppearanceModel =
                this.shapeDrawable.a.a;
        j_2.a_2 shapeModelBuilder = new j_2.a_2(shapeAppearanceModel);
        TypedArray attributes =
                cardView.getContext().obtainStyledAttributes(attrs, k_2.m, defStyleAttr, R.style.CardView);
        // Index 3 of the styled attributes, when present, passes its dimension into the shape
        // builder before the model is applied.
        if (attributes.hasValue(3)) {
            shapeModelBuilder.c(
                    attributes.getDimension(3, 0.0F));
        }
        // Created before setShapeAppearance runs so that it receives the same model as
        // shapeDrawable.
        this.contentShape = new f_2();
        setShapeAppearance(new j_2(shapeModelBuilder));
        this.checkInterpolator =
                bc.a_2.d(
                        cardView.getContext(), R.attr.motionEasingLinearInterpolator, lb.a_2.a);
        // Both durations fall back to 300 ms when the theme does not set them.
        this.durationShort2 =
                bc.a_2.c(cardView.getContext(), R.attr.motionDurationShort2, 300);
        this.durationShort1 =
                bc.a_2.c(cardView.getContext(), R.attr.motionDurationShort1, 300);
        attributes.recycle();
    }

    /**
     * Returns how far a corner of the given size reaches in: for size 20, an i_2 corner gives (1 -
     * 0.7071) * 20 = 5.86 and a d_2 corner gives 10, while any other edge object gives 0.
     */
    public static float cornerInsetFor(e edgeTreatment, float size) {
        if (edgeTreatment instanceof i_2) {
            return (float) ((1.0 - COS_45_DEGREES) * size);
        }

        if (edgeTreatment instanceof d_2) {
            return size / 2.0F;
        }

        return 0;
    }

    /**
     * The largest inset over the four corners; the first corner's size comes from shape.i() and
     * the other three are resolved against shape.h().
     */
    public final float getMaxCornerInset() {
        e topLeftEdge = this.shapeAppearanceModel.a;
        f_2 shape = this.shapeDrawable;
        return Math.max(
                Math.max(
                        cornerInsetFor(topLeftEdge, shape.i()),
                        cornerInsetFor(
                                this.shapeAppearanceModel.b,
                                shape.a.a.f.a(shape.h()))),
                Math.max(
                        cornerInsetFor(
                                this.shapeAppearanceModel.c,
                                shape.a.a.g.a(shape.h())),
                        cornerInsetFor(
                                this.shapeAppearanceModel.d,
                                shape.a.a.h.a(shape.h()))));
    }

    public final LayerDrawable createLayerDrawable() {
        // Built once and cached; the ripple uses foregroundShape as its mask, so it follows the
        // card's shape, and a later change to rippleColor does not rebuild it.
        if (this.rippleDrawable == null) {
            this.foregroundShape = new f_2(this.shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.foregroundShape);
        }

        if (this.layerDrawable == null) {
            this.layerDrawable =
                    new LayerDrawable(new Drawable[]{this.rippleDrawable, this.contentShape, this.checkedIcon});
            // Giving layer 2 this id is what lets setCheckedIcon swap the icon in place, and
            // updateLayerInsets addresses the same index.
            this.layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }

        return this.layerDrawable;
    }

    public final b_2 createInsetDrawable(Drawable drawable) {
        CardView cardView = this.cardView;
        int vInset;
        int hInset;
        // With compat padding, vertical space is 1.5 times the max elevation and horizontal space
        // 1 times it, each plus the corner inset when shouldAddCornerInset holds: elevation 4 and
        // inset 2.93 give ceil(8.93) = 9 and ceil(6.93) = 7.
        if (cardView.getUseCompatPadding()) {
            vInset =
                    (int)
                            Math.ceil(
                                    cardView.getMaxCardElevation() * 1.5F
                                            + (this.shouldAddCornerInset() ? this.getMaxCornerInset() : 0.0F));
            hInset =
                    (int)
                            Math.ceil(
                                    cardView.getMaxCardElevation()
                                            + (this.shouldAddCornerInset() ? this.getMaxCornerInset() : 0.0F));
        } else {
            hInset = vInset = 0;
        }
        return new b_2(drawable, hInset, vInset, hInset, vInset);
    }

    public final void updateLayerInsets(int measuredWidth, int measuredHeight) {
        if (this.layerDrawable != null) {
            CardView cardView = this.cardView;

            int vInset;
            int hInset;
            if (cardView.getUseCompatPadding()) {
                // Same sums as createInsetDrawable, but doubled before rounding up: elevation 4
                // and no corner inset give ceil(12) = 12 vertical and ceil(8) = 8 horizontal.
                vInset =
                        (int)
                                Math.ceil(
                                        (cardView.getMaxCardElevation() * 1.5F
                                                + (this.shouldAddCornerInset() ? this.getMaxCornerInset() : 0.0F))
                                                * 2.0F);
                hInset =
                        (int)
                                Math.ceil(
                                        (cardView.getMaxCardElevation()
                                                + (this.shouldAddCornerInset() ? this.getMaxCornerInset() : 0.0F))
                                                * 2.0F);
            } else {
                hInset = vInset = 0;
            }

            // When gravity has every bit of 8388613 set, the layer is pushed to the right edge,
            // otherwise to the left; top and bottom work the same way with 80. With width 300,
            // insetStart 16, insetOffset 24 and hInset 8, the two sides get 252 and 16, leaving a
            // box 32 wide, which is insetOffset plus hInset.
            int left = (this.gravity & 8388613) == 8388613 ? measuredWidth - this.insetStart - this.insetOffset - hInset : this.insetStart;
            int bottom = (this.gravity & 80) == 80 ? this.insetStart : measuredHeight - this.insetStart - this.insetOffset - vInset;
            int right = (this.gravity & 8388613) == 8388613 ? this.insetStart : measuredWidth - this.insetStart - this.insetOffset - hInset;
            int top = (this.gravity & 80) == 80 ? measuredHeight - this.insetStart - this.insetOffset - vInset : this.insetStart;
            WeakHashMap<View, v0_2> viewMap = h0_2.a;
            // Mirror the horizontal insets for right-to-left layouts
            if (h0_2.e.d(cardView) == View.LAYOUT_DIRECTION_RTL) {
                int start = left;
                left = right;
                right = start;
            }

            this.layerDrawable.setLayerInset(2, left, top, right, bottom);
        }
    }

    public final void setCheckedAnimated(boolean isChecked, boolean animate) {
        Drawable checkedIcon = this.checkedIcon;
        // Without an icon there is nothing to fade, so the call is a no-op and animationProgress
        // keeps its value.
        if (checkedIcon == null) return;

        if (!animate) {
            checkedIcon.setAlpha(isChecked ? 255 : 0);
            this.animationProgress = isChecked ? 1.0F : 0.0F;
        } else {
            float end = isChecked ? 1.0F : 0.0F;
            // Fraction of the fade still to run: checking from progress 0.25 leaves 0.75, so a 300
            // ms duration becomes 225 ms, while unchecking from 0.25 takes 75 ms.
            float change = isChecked ? 1.0F - this.animationProgress : this.animationProgress;

            // A running fade is cancelled first so that two animators do not both write the icon's
            // alpha.
            if (this.checkAnimator != null) {
                this.checkAnimator.cancel();
                this.checkAnimator = null;
            }

            this.checkAnimator = ValueAnimator.ofFloat(this.animationProgress, end);
            this.checkAnimator.addUpdateListener(new ViewUpdateListener(this, 0));
            this.checkAnimator.setInterpolator(this.checkInterpolator);
            this.checkAnimator.setDuration((long) ((isChecked ? this.durationShort2 : this.durationShort1) * change));
            this.checkAnimator.start();
        }
    }

    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            // mutate keeps the tint and alpha changes below from reaching other users of the same
            // drawable.
            this.checkedIcon = checkedIcon.mutate();
            b3.a_2.b_2.h(
                    this.checkedIcon, this.checkedIconTint);
            // Snaps the new icon to the card's current checked state without animating.
            this.setCheckedAnimated(this.cardView.isChecked(), false);
        } else {
            this.checkedIcon = EMPTY_BACKGROUND;
        }

        if (this.layerDrawable != null) {
            this.layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearance(j_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        f_2 shape = this.shapeDrawable;
        shape.setShapeAppearanceModel(shapeAppearanceModel);
        boolean drawableBoundsInsetsDisabled = !shape.k();
        shape.v = drawableBoundsInsetsDisabled;

        f_2 contentDrawable = this.contentShape;
        // contentShape is non-null from the constructor onward, while foregroundShape stays null
        // until createLayerDrawable, so these checks let the model be applied before the layer
        // stack exists.
        if (contentDrawable != null) {
            contentDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (this.foregroundShape != null) {
            this.foregroundShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * True only when all three hold: corner overlap prevention, shapeDrawable.k() and compat
     * padding.
     */
    public final boolean shouldAddCornerInset() {
        CardView cardView = this.cardView;
        return cardView.getPreventCornerOverlap() && this.shapeDrawable.k() && cardView.getUseCompatPadding();
    }

    public final void updateContentPadding() {
        MaterialCardView cardView = this.cardView;
        // Extra padding per side: the max corner inset when overlap prevention is on and k() is
        // false, or when shouldAddCornerInset holds, minus (1 - 0.7071) times the card radius when
        // overlap prevention and compat padding are both on. With overlap prevention on, k()
        // false, compat padding off and an inset of 5.86, this gives 5 after the int cast
        // truncates.
        int bottom = (int)
                (((cardView.getPreventCornerOverlap() && !this.shapeDrawable.k() ? true : false) == false && !this.shouldAddCornerInset()
                        ? 0.0F
                        : this.getMaxCornerInset())
                        - (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()
                        ? (float) ((1.0 - COS_45_DEGREES) * cardView.getCardViewRadius())
                        : 0.0F));
        // Each side of boundsPadding gets the same extra amount.
        int left = this.boundsPadding.left + bottom;
        int top = this.boundsPadding.top + bottom;
        int right = this.boundsPadding.right + bottom;
        int bottom1 = this.boundsPadding.bottom + bottom;
        cardView.c.set(left, top, right, bottom1);
        CardView.g_4.H(cardView.e_3);
    }

    public final void updateBackground() {

        // Once backgroundSet is true the card's background is left alone, while the foreground is
        // replaced on every call.
        if (!this.backgroundSet) {
            this.cardView.setBackgroundInternal(this.createInsetDrawable(this.shapeDrawable));
        }

        this.cardView.setForeground(this.createInsetDrawable(this.foregroundDrawable));
    }
}
