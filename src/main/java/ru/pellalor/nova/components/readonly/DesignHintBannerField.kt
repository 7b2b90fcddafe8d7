package ru.pellalor.nova.components.readonly

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A hint banner: one line of title text on a coloured background. The style is one of the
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

    private val padding = (16 * resources.displayMetrics.density).toInt()
    private val cornerRadius = 12 * resources.displayMetrics.density

    @JvmField
    val titleView: TextView = TextView(context).apply {
        setPadding(padding, padding, padding, padding)
        setTextColor(Color.BLACK)
    }

    init {
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setCornersStyle(STYLE_DEFAULT, HintBannerCornersStyle.DEFAULT_CORNERS)
    }

    fun setTitleText(title: CharSequence?) {
        titleView.text = title
    }

    /** Colours the banner for [style] and rounds its corners for [cornersStyle]. */
    fun setCornersStyle(style: Int, cornersStyle: HintBannerCornersStyle) {
        background = GradientDrawable().apply {
            setColor(backgroundColor(style))
            cornerRadius = if (cornersStyle == HintBannerCornersStyle.ROUNDED_CORNERS) this@DesignHintBannerField.cornerRadius else 0f
        }
    }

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
