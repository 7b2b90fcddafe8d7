/*
 * Shows gift icons as a horizontal strip that scrolls left without end.
 * setupGiftsAndStartAnimation fills the layout with repeated copies of the icons and animates
 * translationX by one full cycle of gifts, restarting each time. Attaching to the window resumes
 * that animator and detaching pauses it.
 */
package inv.feature.promotions.impl.presentation.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import kotlin.math.max
import ru.melrano.investor.R

internal class GiftAnimatedListView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {
    constructor() : this(throw NullPointerException(), null)

    var animator: ObjectAnimator? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.pause()
    }

    @Suppress("MagicNumber")
    fun setupGiftsAndStartAnimation(gifts: List<Drawable>) {
        animator?.cancel()
        animator = null
        removeAllViews()

        // With fewer than five gifts the view stays empty and nothing animates.
        if (gifts.size < 5) return

        val iconSize = resources.getDimension(R.dimen.ds_icon_size_large_medium)
        val margins = 2 * resources.getDimension(R.dimen.ds_margin_xxsmall)
        val cardWidth = iconSize + margins

        val screenWidth = resources.displayMetrics.widthPixels
        val itemsOnScreen = (screenWidth / cardWidth).toInt() + 1
        // Adds enough copies to still cover the screen after shifting by one gift cycle. For
        // example, 6 gifts and 4 items on screen give max(8, 10) = 10, and the range 0..viewsToAdd
        // then inflates 11 views.
        val viewsToAdd = max(itemsOnScreen * 2, gifts.size + itemsOnScreen)

        val initialTranslationX = (0).toFloat()
        // Shifting by exactly one cycle puts the same icon back at the left edge, so each restart
        // lines up. Every gift adds 1600 ms to a cycle.
        val targetTranslationX = initialTranslationX - cardWidth * gifts.size
        val animationDuration = 1600L * gifts.size

        val inflater = LayoutInflater.from(getContext())
        (0..viewsToAdd).forEach {
            val cardView = inflater.inflate(R.layout.item_sale_condition_gift_animated, this, false) as ImageView
            cardView.setImageDrawable(gifts[it % gifts.size])
            addView(cardView)
        }
        layoutParams = layoutParams.apply { width = (cardWidth * childCount).toInt() }

        val animator = ObjectAnimator.ofFloat(this, "translationX", initialTranslationX, targetTranslationX)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.interpolator = LinearInterpolator()
        animator.duration = animationDuration
        this.animator = animator
        animator.start()
    }
}
