package inv.design.components.cell

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.widget.TextViewCompat

/**
 * A property row: a title (the text with a hint icon beside it), the property value under it and
 * a bottom divider. Tapping the info icon shows the tooltip text.
 */
class DesignPropertyCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    @JvmField
    val titleView: TextView = TextView(context).apply { setTextColor(Color.GRAY) }

    @JvmField
    val infoIconView: ImageView = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_dialog_info)
        visibility = View.GONE
    }

    @JvmField
    val propertyView: TextView = TextView(context).apply { setTextColor(Color.BLACK) }

    @JvmField
    val subtitleView: TextView = TextView(context).apply {
        setTextColor(Color.GRAY)
        visibility = View.GONE
    }

    @JvmField
    val dividerView: View = View(context).apply { setBackgroundColor(Color.LTGRAY) }

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, 0)
        val titleRow = LinearLayout(context)
        titleRow.addView(titleView)
        titleRow.addView(infoIconView)
        addView(titleRow)
        addView(propertyView)
        addView(subtitleView)
        addView(dividerView, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    fun setTextWithHint(text: CharSequence?) {
        titleView.text = text
    }

    fun setTextWithHintContentDescription(text: CharSequence?) {
        titleView.contentDescription = text
    }

    fun setPropertyText(text: CharSequence?) {
        propertyView.text = text
    }

    fun setPropertyTextContentDescription(text: CharSequence?) {
        propertyView.contentDescription = text
    }

    /** Style resource id for the title text. */
    fun setTextWithHintAppearance(styleRes: Int) {
        TextViewCompat.setTextAppearance(titleView, styleRes)
    }

    /** Style resource id for the property value. */
    fun setPropertyAppearance(styleRes: Int) {
        TextViewCompat.setTextAppearance(propertyView, styleRes)
    }

    /** Dimension resource id used as the row's top and bottom padding. */
    fun setMarginVertical(dimenRes: Int) {
        val px = resources.getDimensionPixelSize(dimenRes)
        setPadding(paddingLeft, px, paddingRight, px)
    }

    fun setSubtileVisible(visible: Boolean) {
        subtitleView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDividerVisible(visible: Boolean) {
        dividerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setInfoIconVisible(visible: Boolean) {
        infoIconView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The tooltip shown when the info icon is tapped or long-pressed; null takes it away. */
    fun setTooltipData(tooltip: String?) {
        TooltipCompat.setTooltipText(infoIconView, tooltip)
        if (tooltip == null) {
            infoIconView.setOnClickListener(null)
        } else {
            infoIconView.setOnClickListener { it.performLongClick() }
        }
    }

    fun setSubtitleText(text: CharSequence?) {
        subtitleView.text = text
    }

    fun setSubtitleTextContentDescription(text: CharSequence?) {
        subtitleView.contentDescription = text
    }

    /** Style resource id for the subtitle text. */
    fun setSubtitleAppearance(styleRes: Int) {
        TextViewCompat.setTextAppearance(subtitleView, styleRes)
    }

    /** The kinds of hint icon beside the title. */
    enum class IconType(val iconRes: Int) {
        Info(android.R.drawable.ic_dialog_info),
    }

    /** Shows the hint icon of [type] beside the title. */
    fun setIconType(type: IconType) {
        infoIconView.setImageResource(type.iconRes)
    }

    // Property forms of the setters above, for Kotlin callers that assign (the JVM names keep
    // clear of the setters').
    var textWithHint: CharSequence?
        @JvmName("textWithHintProperty") get() = titleView.text
        @JvmName("textWithHintPropertySet") set(value) = setTextWithHint(value)

    var propertyText: CharSequence?
        @JvmName("propertyTextProperty") get() = propertyView.text
        @JvmName("propertyTextPropertySet") set(value) = setPropertyText(value)

    /** The last style given to the title, 0 before any. */
    var textWithHintAppearance: Int = 0
        @JvmName("textWithHintAppearanceProperty") get
        @JvmName("textWithHintAppearancePropertySet") set(value) {
            field = value
            setTextWithHintAppearance(value)
        }

    /** The last style given to the value, 0 before any. */
    var propertyAppearance: Int = 0
        @JvmName("propertyAppearanceProperty") get
        @JvmName("propertyAppearancePropertySet") set(value) {
            field = value
            setPropertyAppearance(value)
        }

    /** The last dimension resource given as the vertical padding, 0 before any. */
    var marginVertical: Int = 0
        @JvmName("marginVerticalProperty") get
        @JvmName("marginVerticalPropertySet") set(value) {
            field = value
            setMarginVertical(value)
        }

    var dividerVisible: Boolean
        @JvmName("dividerVisibleProperty") get() = dividerView.visibility == View.VISIBLE
        @JvmName("dividerVisiblePropertySet") set(value) = setDividerVisible(value)

    /** The info icon keeps its own size (it does not scale with the title's text), and shows. */
    var iconFixedSize: Boolean = false
        set(value) {
            field = value
            infoIconView.adjustViewBounds = !value
            setInfoIconVisible(true)
        }

    /** The tooltip's text, shown from the info icon; null leaves the icon without one. */
    var tooltipData: CharSequence? = null
        @JvmName("tooltipDataProperty") get
        @JvmName("tooltipDataPropertySet") set(value) {
            field = value
            setTooltipData(value?.toString())
        }
}
