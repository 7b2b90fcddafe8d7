/*
 * A read-only field with a title, a body text and a "more" link, built from its own layout and
 * filled from XML attributes. Each time the text is set, a check is posted that runs once the text
 * has been laid out. If the text wraps past 24 lines, it is cut to 16 lines and the link is shown.
 * The link switches between expand and collapse by swapping its own click listener and label.
 * moreText holds the collapsed label, which defaults to a string resource and can be replaced from
 * XML.
 */
package inv.design.components.readonly

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.accessibility3.ContentDescriptionDelegate
import ru.melrano.investor.R
import androidx.activity.t_2

class DesignMultiLineTextFieldWithPreview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    @JvmField
    val titleView: TextView
    @JvmField
    val textView: TextView
    @JvmField
    val moreView: TextView
    @JvmField
    var moreText: String

    init {
        LayoutInflater.from(context).inflate(R.layout.dsgn_multiline_field_internal, this, true)
        titleView = findViewById<TextView>(R.id.fmltTitleView)!!
        textView = findViewById<TextView>(R.id.fmltTextView)!!
        moreView = findViewById<TextView>(R.id.fmltTextMore)!!
        // Hidden until collapseIfTooLong finds the text too long, so short texts never show the
        // link.
        moreView.visibility = View.GONE
        // Passes the Button class name to ContentDescriptionDelegate for the link.
        ViewCompat.setAccessibilityDelegate(moreView, ContentDescriptionDelegate(Button::class.java.name))
        moreView.setOnClickListener { expand() }
        moreText = context.getString(R.string.fmlt_collapsed_state_more_text_default)

        // Attribute indices: 2 is the title, 1 the text and 0 the collapsed label. A missing label
        // keeps the default, and recycle runs in finally even if a setter throws.
        context.obtainStyledAttributes(attrs, R.styleable.DesignMultiLineTextFieldWithPreview, 0, 0).run {
            try {
                setTitleText(getString(2))
                setText(getString(1))
                getString(0)?.let { moreText = it }
            } finally {
                recycle()
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
        private const val COLLAPSED_LINES = 16
    }

    fun setTitleText(@StringRes titleRes: Int) {
        titleView.text = context.resources.getString(titleRes)
    }

    fun setTitleText(title: CharSequence?) {
        titleView.text = title
    }

    fun setText(@StringRes textRes: Int) {
        val textNew = context.resources.getString(textRes)
        textView.text = textNew
        // Posted because a TextView reports lineCount 0 until it has been laid out, so checking
        // right away would never collapse.
        textView.post { collapseIfTooLong() }
    }

    fun setText(text: CharSequence?) {
        textView.text = text
        textView.post { collapseIfTooLong() }
    }

    fun collapseIfTooLong() {
        val max_lines: Int = 24
        val collapsedLines: Int = 16
        // For example, 30 lines gives a 16-line preview with the link, while 20 lines stays in
        // full with no link. Texts of 17 to 24 lines are never cut.
        if (textView.lineCount > max_lines) {
            textView.maxLines = collapsedLines
            moreView.visibility = View.VISIBLE
            moreView.text = moreText
            moreView.setOnClickListener { expand() }
        } else {
            // Resets any earlier limit, so replacing long text with short text shows all of it
            // again.
            textView.maxLines = Int.MAX_VALUE
            moreView.visibility = View.GONE
        }
    }

    /**
     * Shows the whole text; the link then reads as the expanded label and collapses it again.
     */
    fun expand() {
        textView.maxLines = textView.lineCount
        moreView.setText(R.string.fmlt_expanded_state_more_text)
        moreView.setOnClickListener { collapse() }
    }

    /**
     * Cuts the text back to its preview, with the "more" link that expands it.
     */
    fun collapse() {
        textView.maxLines = COLLAPSED_LINES
        moreView.text = moreText
        moreView.setOnClickListener { expand() }
    }
}
