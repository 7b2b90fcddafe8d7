/*
 * Lays out a title of at most two lines followed by a chevron icon that sits at the end of the
 * title's last line. The constructor reads the styled attributes, styles the two child views and
 * measures the chevron once at its drawable's intrinsic size. onMeasure then measures the title in
 * the width left after padding and a visible chevron, and stores the title's size and last-line
 * box in titleBounds and lastLineBounds. onLayout reads those rects, so it relies on onMeasure
 * having run first.
 */
package inv.feature.portfolio.main.composite.impl.presentation.view

import android.content.Context
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import android.content.res.ColorStateList
import androidx.core.widget.ImageViewCompat
import ru.melrano.investor.R

internal class AssetGroupTitleView(
    context: Context,
    attrs: AttributeSet?,
) : ViewGroup(context, attrs, R.attr.assetGroupTitleViewStyle, R.style.AssetGroupTitleViewDefaultStyle) {

    /**
     * Public so callers can set text or content description directly; the title and
     * titleContentDescription getters read back from it.
     */
    val titleView = AppCompatTextView(context, null)
    private val chevronView = AppCompatImageView(context, null)

    /**
     * Rects measured in onMeasure or init, held between calls so onLayout can place children
     * without measuring again.
     */
    private val titleBounds = Rect()
    private val lastLineBounds = Rect()
    private val chevronBounds = Rect()

    var expanded = false
        set(value) {
            field = value
            // A rotation of -180 turns the chevron upside down while expanded; collapsing resets
            // it to 0.
            chevronView.rotation = if (value) -180f else 0f
        }

    var chevronVisibility: Boolean
        get() = chevronView.isVisible
        set(value) {
            chevronView.isVisible = value
            // A relayout is needed because onMeasure reserves the chevron's width only while it is
            // visible.
            requestLayout()
        }

    val title: String
        get() = titleView.text.toString()

    val titleContentDescription: String
        get() = titleView.contentDescription.toString()

    init {
        // Attributes are read by styleable index below, and a must be recycled once all reads are
        // done.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.AssetGroupTitleView,
            R.attr.assetGroupTitleViewStyle,
            R.style.AssetGroupTitleViewDefaultStyle,
        )

        val titleStr = a.getString(2) ?: ""
        val titleTextAppearance = a.getResourceId(
            3,
            R.style.TextAppearance_DS_Body1,
        )
        val chevronDrawable = a.getDrawable(0)
        // When the tint attribute is unset, the theme's ds_iconSecondary color is resolved as the
        // fallback.
        val chevronTint = a.getColor(
            1,
            TypedValue().also { context.theme.resolveAttribute(R.attr.ds_iconSecondary, it, true) }.data,
        )

        titleView.text = titleStr
        titleView.setTextAppearance(titleTextAppearance)
        // This starting limit is overwritten on every onMeasure pass.
        titleView.maxLines = 2
        titleView.ellipsize = TextUtils.TruncateAt.END

        chevronView.setImageDrawable(chevronDrawable)
        ImageViewCompat.setImageTintList(chevronView, ColorStateList.valueOf(chevronTint))

        // The chevron is measured once, at exactly its drawable's intrinsic size, so chevronBounds
        // stays a fixed box at the origin for every later layout.
        chevronView.measure(
            MeasureSpec.makeMeasureSpec(chevronView.drawable.intrinsicWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(chevronView.drawable.intrinsicHeight, MeasureSpec.EXACTLY),
        )
        chevronBounds.set(0, 0, chevronView.measuredWidth, chevronView.measuredHeight)
        // The chevron is decorative for accessibility; only the title is announced.
        chevronView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        a.recycle()

        addView(titleView)
        addView(chevronView)
    }

    /**
     * Children get MarginLayoutParams, though onLayout places them from padding alone.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)
    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The title sits at the padded top-left corner with the size found in onMeasure.
        titleView.layout(paddingLeft, paddingTop, paddingLeft + titleBounds.width(), paddingTop + titleBounds.height())
        // The chevron sits right after the end of the title's last line, vertically centered on it
        chevronView.layout(
            paddingLeft + lastLineBounds.right,
            paddingTop + lastLineBounds.centerY() - chevronBounds.centerY(),
            paddingLeft + lastLineBounds.right + chevronBounds.width(),
            paddingTop + lastLineBounds.centerY() + chevronBounds.centerY(),
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = paddingTop + paddingBottom

        val chevronSpaceW = if (chevronView.isVisible) chevronBounds.width() else 0
        // For example, a width of 300 with 16 px padding on each side and a visible 24 px chevron
        // leaves 244 px for the title.
        val titleEffectiveSpaceW = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - chevronSpaceW
        val titleEffectiveWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
            titleEffectiveSpaceW,
            MeasureSpec.getMode(widthMeasureSpec),
        )

        // This is the text up to the first space, or the whole text if there is none; a leading
        // space gives an empty word of width 0, so two lines are allowed.
        val firstWord = titleView.text.takeWhile { it != ' ' }

        // A single line is used when even the first word does not fit into the available width
        val textPaint: TextPaint = titleView.paint
        val maxLines = if (textPaint.measureText(firstWord.toString()) > titleEffectiveSpaceW) 1 else 2
        titleView.maxLines = maxLines

        // The parent's height spec is passed through unchanged.
        titleView.measure(titleEffectiveWidthMeasureSpec, heightMeasureSpec)
        val tW = titleView.measuredWidth
        val tH = titleView.measuredHeight
        titleBounds.set(0, 0, tW, tH)
        // lastLineBounds is relative to the title's own text layout. If the last line ends at 120
        // with centerY 30 and the chevron is 24 high, onLayout places the chevron at x =
        // paddingLeft + 120 and y from paddingTop + 18 to paddingTop + 42.
        val lastLineIdx = titleView.layout.lineCount - 1
        with(titleView.layout) {
            lastLineBounds.set(
                getLineLeft(lastLineIdx).toInt(),
                getLineTop(lastLineIdx),
                getLineRight(lastLineIdx).toInt(),
                getLineBottom(lastLineIdx),
            )
        }

        // Height is padding plus title height only, since the chevron is drawn inside the title's
        // last-line band.
        heightSize += titleBounds.height()

        // Width takes the full spec size rather than the title's measured width.
        setMeasuredDimension(
            resolveSize(widthSize, widthMeasureSpec),
            resolveSize(heightSize, heightMeasureSpec),
        )
    }
}
