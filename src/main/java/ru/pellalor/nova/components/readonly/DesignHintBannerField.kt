package ru.pellalor.nova.components.readonly

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A hint banner: a title, a subtitle and an optional action button on a coloured background. The style is one of the
 * indices of DESIGN_HINT_BANNER_STYLE_MAP (0 default, 1 warning, 2 waiting, 3 success).
 */
class DesignHintBannerField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class HintBannerCornersStyle {
        DEFAULT_CORNERS,
        ROUNDED_CORNERS,
    }

    enum class HintBannerTitleStyle {
        DEFAULT_REGULAR,
        DEFAULT_MEDIUM,
    }

    private val padding = (16 * resources.displayMetrics.density).toInt()
    private val cornerRadius = 12 * resources.displayMetrics.density

    @JvmField
    val titleView: TextView = TextView(context).apply {
        setPadding(padding, padding, padding, padding)
        setTextColor(Color.BLACK)
    }

    @JvmField
    val subtitleView: TextView = TextView(context).apply {
        setPadding(padding, 0, padding, padding)
        setTextColor(Color.BLACK)
        visibility = View.GONE
    }

    @JvmField
    val actionButton: TextView = TextView(context).apply {
        setPadding(padding, 0, padding, padding)
        setTextColor(Color.rgb(0x10, 0x7F, 0x3C))
        visibility = View.GONE
    }

    @JvmField
    val iconView: ImageView = ImageView(context).apply {
        setPadding(padding, padding, 0, padding)
        visibility = View.GONE
    }

    @JvmField
    val closeButton: ImageView = ImageView(context).apply {
        setPadding(padding, padding, padding, padding)
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        visibility = View.GONE
    }

    init {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        row.addView(iconView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(titleView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        content.addView(subtitleView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        content.addView(actionButton, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        row.addView(content, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(closeButton, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setCornersStyle(STYLE_DEFAULT, HintBannerCornersStyle.DEFAULT_CORNERS)
    }

    fun setTitleText(title: CharSequence?) {
        titleView.text = title
    }

    /** Regular or medium weight of the title. */
    fun setTitleTextStyle(style: HintBannerTitleStyle) {
        val family = if (style == HintBannerTitleStyle.DEFAULT_MEDIUM) "sans-serif-medium" else "sans-serif"
        titleView.typeface = android.graphics.Typeface.create(family, android.graphics.Typeface.NORMAL)
    }

    /** Shows the drawable resource left of the texts. */
    fun setIconImage(resId: Int) {
        iconView.setImageResource(resId)
        iconView.visibility = View.VISIBLE
    }

    /** One of View.VISIBLE, INVISIBLE or GONE. */
    fun setIconVisibility(visibility: Int) {
        iconView.visibility = visibility
    }

    /** One of View.VISIBLE, INVISIBLE or GONE. */
    fun setCloseButtonVisibility(visibility: Int) {
        closeButton.visibility = visibility
    }

    /** A null listener leaves the close button without an action. */
    fun setButtonCloseOnClickListener(listener: View.OnClickListener?) {
        closeButton.setOnClickListener(listener)
    }

    /** What a screen reader says for the subtitle instead of its text. */
    fun setSubtitleContentDescription(description: CharSequence?) {
        subtitleView.contentDescription = description
    }

    /** One of View.VISIBLE, INVISIBLE or GONE. */
    fun setSubtitleVisibility(visibility: Int) {
        subtitleView.visibility = visibility
    }

    /** An empty subtitle hides its line. */
    fun setSubtitleText(subtitle: CharSequence?) {
        subtitleView.text = subtitle
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setActionButtonText(text: CharSequence?) {
        actionButton.text = text
    }

    /** One of View.VISIBLE, INVISIBLE or GONE. */
    fun setActionButtonVisibility(visibility: Int) {
        actionButton.visibility = visibility
    }

    /** A null listener leaves the action button without an action. */
    fun setButtonActionOnClickListener(listener: View.OnClickListener?) {
        actionButton.setOnClickListener(listener)
    }

    // Property forms of the setters above, for Kotlin callers that assign.
    var titleText: CharSequence?
        @JvmName("titleTextProperty") get() = titleView.text
        @JvmName("titleTextPropertySet") set(value) = setTitleText(value)
    var actionButtonText: CharSequence?
        @JvmName("actionButtonTextProperty") get() = actionButton.text
        @JvmName("actionButtonTextPropertySet") set(value) = setActionButtonText(value)
    var actionButtonVisibility: Int
        @JvmName("actionButtonVisibilityProperty") get() = actionButton.visibility
        @JvmName("actionButtonVisibilityPropertySet") set(value) = setActionButtonVisibility(value)

    /** Colours the banner for [style] and rounds its corners for [cornersStyle]. */
    fun setCornersStyle(style: Int, cornersStyle: HintBannerCornersStyle) {
        background = GradientDrawable().apply {
            setColor(backgroundColor(style))
            cornerRadius = if (cornersStyle == HintBannerCornersStyle.ROUNDED_CORNERS) this@DesignHintBannerField.cornerRadius else 0f
        }
    }

    /** The banner's style and corners in one call, as [setCornersStyle]. */
    fun setStyle(style: Int, cornersStyle: HintBannerCornersStyle) = setCornersStyle(style, cornersStyle)

    private fun backgroundColor(style: Int): Int = when (style) {
        STYLE_WARNING -> Color.rgb(0xFF, 0xE0, 0xB2)
        STYLE_WAITING -> Color.rgb(0xBB, 0xDE, 0xFB)
        STYLE_SUCCESS -> Color.rgb(0xC8, 0xE6, 0xC9)
        else -> Color.rgb(0xEE, 0xEE, 0xEE)
    }

    companion object {
        const val STYLE_DEFAULT = 0
        const val STYLE_WARNING = 1
        const val STYLE_WAITING = 2
        const val STYLE_SUCCESS = 3
    }
}
