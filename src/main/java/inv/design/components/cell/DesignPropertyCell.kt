package inv.design.components.cell

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat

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
        addView(dividerView, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    fun setTextWithHint(text: CharSequence?) {
        titleView.text = text
    }

    fun setPropertyText(text: CharSequence?) {
        propertyView.text = text
    }

    fun setDividerVisible(visible: Boolean) {
        dividerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setInfoIconVisible(visible: Boolean) {
        infoIconView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The tooltip shown when the info icon is tapped or long-pressed. */
    fun setTooltipData(tooltip: String) {
        TooltipCompat.setTooltipText(infoIconView, tooltip)
        infoIconView.setOnClickListener { it.performLongClick() }
    }
}
