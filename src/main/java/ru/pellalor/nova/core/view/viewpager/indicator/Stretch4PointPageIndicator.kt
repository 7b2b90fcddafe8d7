/*
 * Draws a page indicator that shows a sliding window of dots around the current page, stretches
 * the active dot by activeIndicatorScale and dims the dots at the window's edges. onPageScrolled
 * stores the page and offset and requests layout. layoutIndicator then shifts each dot's rect,
 * interpolates widths between the current and next dot with IntEvaluator, collapses dots outside
 * the getScope range to zero width and resets alphas. getItemCountForMeasure adds the active dot's
 * extra width to the measured count.
 */
package ru.pellalor.nova.core.view.viewpager.indicator

import android.animation.IntEvaluator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import ru.melrano.investor.R

/**
 * アクティブ点をストレッチする 4点ページインジケータ
 */
class Stretch4PointPageIndicator(
    context: Context,
    attrs: AttributeSet
) : ShapePageIndicator(context, attrs, 0) {

    /**
     * アクティブ点のサイズ加算 Scale
     * */
    var activeIndicatorScale: Float = 1f
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
            }
        }
    private var position = 0
    private var positionOffset = 0f
    private val evaluator: IntEvaluator = IntEvaluator()

    private var changeIndicatorsColor: Boolean = false

    /**
     * Half-width of the dot window, used by getScope, the alpha rules and layout.
     */
    private val bottomCenter = 2

    data class PointScope(var leftDiff: Int = 0, var rightDiff: Int = 0)

    private val dimmedAlpha = 0.4f
    private val activeAlpha = 1f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.Stretch4PointPageIndicator).apply {
            // Attributes are read by index within the styleable: 0 is the scale (default 1) and 1
            // is the color flag (default false).
            activeIndicatorScale = getFloat(0, 1f)
            changeIndicatorsColor = getBoolean(1, false)
            recycle()
        }
    }

    fun getChangeIndicatorsColor(): Boolean = changeIndicatorsColor

    fun setChangeIndicatorsColor(value: Boolean) {
        if (value != changeIndicatorsColor) {
            changeIndicatorsColor = value
            requestLayout()
        }
    }

    override fun setActiveIndicatorColor(value: Int) {
        super.setActiveIndicatorColor(value)
    }

    /**
     * The active color applies only when changeIndicatorsColor is set; otherwise the active dot
     * uses the plain indicator color.
     */
    override fun getActiveIndicatorColor(): Int {
        return if (getChangeIndicatorsColor()) {
            super.getActiveIndicatorColor()
        } else {
           getIndicatorColor()
        }
    }

    /**
     * Returns the inclusive index range of visible dots. With 10 items: position 0 or 1 gives
     * 0..4, position 5 gives 3..8, position 8 gives 5..11, and position 9 gives 5..9. A position
     * matching no branch leaves the range at 0..0.
     */
    private fun getScope(): PointScope = PointScope().apply {
        when {
            //最初の3つ
            position in 0 until bottomCenter -> {
                leftDiff = 0
                rightDiff = bottomCenter * 2
            }

            //最後の3つ
            position == getItemsCount() - bottomCenter + 1 -> {
                leftDiff = position - (bottomCenter * 2)
                rightDiff = getItemsCount() - bottomCenter + 1
            }

            //中間
            position <= getItemsCount() - bottomCenter && bottomCenter <= position -> {
                leftDiff = position - bottomCenter
                rightDiff = position + bottomCenter + 1
                if (position + bottomCenter == getItemsCount()) {
                    leftDiff = position - bottomCenter - 1
                }
            }
        }
    }


    /**
     * 状況に応じて、 indicator点のアルファをセットする
     */
    private fun setAlphaSpaceIndicator(spaceValue: PointScope) {
        //position 0 から全てのindicator点は、activeAlpha（ =1.0f ）にセットする
        for (i in 0 until getItemsCount()) getIndicatorView(i)?.alpha = activeAlpha

        //左褪色線を処理する
        spaceValue.leftDiff.let {
            // Dims the left edge dot only when it lies at least bottomCenter dots before the
            // current one. For example, position 5 with leftDiff 3 dims dot 3.
            if (position - it >= bottomCenter) getIndicatorView(it)?.alpha = dimmedAlpha
        }

        spaceValue.rightDiff.let {
            // Once past the first bottomCenter pages, this dims the dot just inside rightDiff. For
            // example, position 5 with rightDiff 8 dims dot 7.
            if (it - position >= bottomCenter && position > (bottomCenter - 1)) {
                getIndicatorView(it - 1)?.alpha = dimmedAlpha
            }
        }

        //右褪色線を処理する
        spaceValue.rightDiff.let {
            // For positions 0 and 1, this dims the dot at rightDiff, which is dot 4.
            if (position < bottomCenter && it != position) {
                getIndicatorView(it)?.alpha = dimmedAlpha
            }
        }
    }

    override fun layoutIndicator(child: View, index: Int, indicator: Rect, numPageForMeasure: Int): Int {
        val previousLeft = indicator.left
        var positionShift = 0
        val fullIndicatorWidth: Int = indicator.width()
        val selectedIndicatorWidth: Int = (activeIndicatorScale * fullIndicatorWidth).toInt()
        if (position == index) {
            positionShift = -previousLeft

            // Near the start, the shift moves further left by one dot pitch per missing leading
            // dot. For example, position 0 subtracts 2 × (width + spacing).
            if (position in 0 until bottomCenter) {
                positionShift -= (bottomCenter - position) * (indicator.width() + getIndicatorSpacing())
            } else if (!(position < getItemsCount() - bottomCenter && bottomCenter <= position)) {
                positionShift += (position - (getItemsCount() - bottomCenter - 1)) * (indicator.width() + getIndicatorSpacing())
            }

            if (getItemsCount() > bottomCenter * 2) {
                // With more than bottomCenter * 2 items, the indicator view's own left edge is
                // moved so the active dot stays centered.
                this.setLeft(positionShift + width / 2)
            }
        }

        var indicatorWidth: Int
        val indicatorLeft: Int
        if (index == position) {
            // As positionOffset goes from 0 to 1, the active dot shrinks from the stretched width
            // to the full width while the next dot grows. For example, with width 10 and scale 2,
            // offset 0.5 gives both dots 15.
            indicatorWidth = evaluator.evaluate(positionOffset, selectedIndicatorWidth, fullIndicatorWidth)
        } else if (index == position + 1) {
            indicatorWidth = evaluator.evaluate(positionOffset, fullIndicatorWidth, selectedIndicatorWidth)
        } else {
            indicatorWidth = fullIndicatorWidth
        }

        // At the start and end of the list, dots keep their given left. In between, every dot
        // slides left by one full width as the offset grows, the dot at position + 3 grows from 0
        // and the dot at position − 2 shrinks to 0.
        indicatorLeft = when {
            (position < bottomCenter && index < bottomCenter * 2 + 1) || position > getItemsCount() - bottomCenter * 2 -> indicator.left
            else -> {
                if (index == position + bottomCenter + 1) {
                    indicatorWidth = evaluator.evaluate(positionOffset, 0, fullIndicatorWidth)
                } else if (index == position - bottomCenter) {
                    indicatorWidth = evaluator.evaluate(positionOffset, fullIndicatorWidth, 0)
                }
                //shift scroll
                evaluator.evaluate(positionOffset, previousLeft, previousLeft - fullIndicatorWidth)
            }
        }

        indicator.left = indicatorLeft
        // The scope and all alphas are recomputed on every dot's layout call.
        val scope = getScope()

        //Alpha処理
        setAlphaSpaceIndicator(scope)

        //右方向のスクロール処理
        if(index in scope.leftDiff..scope.rightDiff) {
            indicator.right = indicator.left + indicatorWidth
        } else {
            // Dots outside the window get zero width.
            indicator.right = indicator.left
        }

        return super.layoutIndicator(child, index, indicator, numPageForMeasure)
    }

    /**
     * Each scroll callback stores the state that layoutIndicator reads, then triggers a new
     * layout.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float) {
        super.onPageScrolled(position, positionOffset)
        this.position = position
        this.positionOffset = positionOffset
        this.requestLayout()
    }

    override fun getItemCountForMeasure(): Float {
        // The extra scale − 1 counts as a partial dot. For example, 5 items with scale 2 measure
        // as 6.
        return super.getItemCountForMeasure() + activeIndicatorScale - 1
    }
}
