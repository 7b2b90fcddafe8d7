/*
 * Lays out a row of equal-sized icon views in a ConstraintLayout, each one offset from the
 * previous one by a start margin that depends on the icon size. A caller creates a view with
 * createIconView, adds it as the last child, and then calls applyStackConstraints. That call pins
 * the view to the top, and either to the parent's start or to the start of the child before it.
 * Setting iconSizeRes rebuilds the pixel size, the cutout drawable and startMargin together, so
 * they stay in step.
 */
package ru.pellalor.nova.components.icon

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.drawable.CutoutCircleDrawable
import ru.pellalor.nova.components.view.CircleImageView
import ru.melrano.investor.R
import android.view.View

class DesignIconStack @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    var maxIconsStackSize = 4
    var moreIconStackBackgroundColor = R.attr.ds_iconAvatarList
    /**
     * When true, createIconView builds CircleImageView instances; otherwise it builds plain
     * ImageViews.
     */
    var firstCircle = true
    var iconSizeRes = R.dimen.ds_icon_size_large
        set(value) {
            // The field is stored first, so later reads such as the width and height in
            // applyStackConstraints use the new size. Pixel size, mask drawable and margin are
            // then rebuilt from the same resource.
            field = value
            iconDrawableFactory = CutoutCircleDrawable(value, context)
            iconSizePx = resources
                .getDimensionPixelOffset(value)
            startMargin = computeStartMargin(resources.getDimensionPixelOffset(value))
        }

    /**
     * Initializers run in declaration order, so this pixel size exists before startMargin below is
     * computed from it.
     */
    protected var iconSizePx = resources
        .getDimensionPixelOffset(iconSizeRes)

    protected var iconDrawableFactory = CutoutCircleDrawable(iconSizeRes, context)

    /** The cutout circle that masks each icon after the first one. */
    val iconMask: CutoutCircleDrawable get() = iconDrawableFactory

    var startMargin = computeStartMargin(iconSizePx)

    /**
     * Requires the view to already be the last child. A childCount of 1 means it is alone, so it
     * anchors to the parent. Otherwise it anchors to the child at childCount-2. The current
     * constraints are cloned, edited and written back with applyTo.
     */
    fun applyStackConstraints(view: ImageView) = with(ConstraintSet()) {
        clone(this@DesignIconStack)
        connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        if (childCount == 1) {
            connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        } else {
            if (getChildAt(childCount-2) != null) {
                connect(view.id, ConstraintSet.START, getChildAt(childCount-2).id, ConstraintSet.START)
                setMargin(
                    view.id,
                    ConstraintSet.START,
                    startMargin
                )
            }
        }
        // The size is read from iconSizeRes at call time. Views added after a size change get the
        // new size, while earlier views keep the size they were constrained with.
        constrainWidth(view.id, resources
            .getDimensionPixelSize(iconSizeRes))
        constrainHeight(view.id, resources
            .getDimensionPixelSize(iconSizeRes))
        applyTo(this@DesignIconStack)
    }

    /**
     * ConstraintSet addresses views by id, so each new view gets a generated one.
     */
    fun createIconView(): ImageView =
        (if (firstCircle) CircleImageView(context, null, 0) else ImageView(context, null, 0)).apply {
            id = View.generateViewId()
        }

    /**
     * Sorts the pixel size into four ranges bounded by the small, default and large icon
     * dimensions. Up to small gives the xs margin, above small up to default gives s, above
     * default up to large gives m, and anything larger gives l. For example, if small were 24px
     * and default 36px, a 30px icon would get the s margin.
     */
    fun computeStartMargin(iconSize: Int): Int {
        return when {
            iconSize <= resources.getDimensionPixelOffset(R.dimen.ds_icon_size_small) -> resources.getDimensionPixelOffset(R.dimen.ds_icon_stack_start_margin_xs)
            resources.getDimensionPixelOffset(R.dimen.ds_icon_size_small).inc() <= iconSize &&
                    iconSize <= resources.getDimensionPixelOffset(R.dimen.ds_icon_size) -> resources.getDimensionPixelOffset(R.dimen.ds_icon_stack_start_margin_s)
            resources.getDimensionPixelOffset(R.dimen.ds_icon_size).inc() <= iconSize &&
                    iconSize <= resources.getDimensionPixelOffset(R.dimen.ds_icon_size_large) -> resources.getDimensionPixelOffset(R.dimen.ds_icon_stack_start_margin_m)
            else -> resources.getDimensionPixelOffset(R.dimen.ds_icon_stack_start_margin_l)
        }
    }
}
