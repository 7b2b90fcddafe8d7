package inv.design.components.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A section's header row: its title with an optional subtitle under it, and at the end an action
 * button that shows only when it has text.
 */
class DesignSectionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply {
        textSize = 20f
    }

    private val subtitleView = TextView(context).apply {
        textSize = 14f
        visibility = View.GONE
    }

    private val actionButton = TextView(context).apply {
        textSize = 16f
        gravity = Gravity.CENTER
        isClickable = true
        visibility = View.GONE
    }

    /** Gets the expand toggle's changes while suppressListener is false. */
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    /** While true, a change of the expand toggle does not reach expandListener. */
    var suppressListener: Boolean = false

    private val expandToggle = CheckBox(context).apply {
        visibility = View.GONE
        setOnCheckedChangeListener { _, checked -> if (!suppressListener) expandListener?.onCheckedChanged(checked) }
    }

    /** The expand toggle shows only while a listener is set. */
    var expandListener: OnCheckedChangeListener? = null
        set(value) {
            field = value
            expandToggle.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(expandToggle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Sets the expand toggle without reporting the change. */
    fun setExpanded(expanded: Boolean) {
        val suppressed = suppressListener
        suppressListener = true
        expandToggle.isChecked = expanded
        suppressListener = suppressed
    }

    fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    /** The line under the title; hidden while it has no text. */
    fun setSubtitleText(text: CharSequence?) {
        subtitleView.text = text
        subtitleView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTitleContentDescription(description: CharSequence?) {
        titleView.contentDescription = description
    }

    fun setActionButtonVisibility(visibility: Int) {
        actionButton.visibility = visibility
    }

    fun setActionButtonText(text: CharSequence?) {
        actionButton.text = text
    }

    fun setActionButtonContentDescription(description: CharSequence?) {
        actionButton.contentDescription = description
    }

    fun setButtonActionOnClickListener(listener: View.OnClickListener?) {
        actionButton.setOnClickListener(listener)
        if (listener == null) actionButton.isClickable = false
    }
}
