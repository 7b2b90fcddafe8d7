/*
 * Shows a titled text block that cuts long text short behind a toggle label. setText posts
 * toggleExpanded, which reapplies the current mode. expand truncates text longer than
 * lineThreshold lines to collapsedMaxLines and records the full line count. collapse lifts the
 * limit back to that count. Each mode rebinds the toggle's click to the other, and SaveState
 * carries the mode and the count across recreation.
 */
package inv.feature.dcm.initial.info.impl.presentation.view

import app.accessibility3.ContentDescriptionDelegate
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.views.InfoCardBinding
import androidx.core.view.ViewCompat
import ru.melrano.investor.R
import unnamed.CommonUtils2 as FieldStyleable
import androidx.viewbinding.ViewBindings

/**
 * Компонент ДР для textview, который обрезает большие тексты
 */
class CompanyMultiLineTextFieldWithPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Built by hand in init. titleView acts as the toggle and subtitleView receives the title
     * text.
     */
    private val binding: InfoCardBinding
    /**
     * Toggle label shown while text is truncated; styled attribute 2 replaces the string resource
     * when set.
     */
    private var moreText: String

    var expanded = false
    /**
     * Full line count recorded by expand before truncating, which collapse then uses as maxLines;
     * it stays 0 until a truncation or a restore.
     */
    var collapsedLineCount = DEFAULT_VALUE

    private val collapsedMaxLines: Int
    /**
     * Text must exceed this many lines (default 24) to be truncated to collapsedMaxLines (default
     * 16).
     */
    private val lineThreshold: Int

    init {
        LayoutInflater.from(context).inflate(R.layout.company_multiline_field, this)
        val moreView = ViewBindings.findChildViewById(this, R.id.fmltTextMore) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.fmltTextMore))
        val valueView = ViewBindings.findChildViewById(this, R.id.fmltTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.fmltTextView))
        val titleView = ViewBindings.findChildViewById(this, R.id.fmltTitleView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.fmltTitleView))
        binding = InfoCardBinding(this, moreView, valueView, titleView)
        // Starting in the expanded mode means the first posted toggleExpanded runs expand and
        // checks whether truncation is needed.
        expanded = true
        with(binding.titleView) {
            // Stays hidden until expand finds text long enough to truncate; the delegate has
            // accessibility services announce it as a button.
            visibility = GONE
            ViewCompat.setAccessibilityDelegate(this, ContentDescriptionDelegate(Button::class.java.name))
            setOnClickListener { collapse() }
        }
        moreText = context.getString(R.string.ibo_details_company_info_more_text)

        // attribute indices: 0 - collapsed lines, 1 - line threshold, 2 - more text, 3 - text, 4 - title
        val array = context.obtainStyledAttributes(attrs, FieldStyleable.fieldStyleableAttrs, 0, 0)
        // These calls come before collapsedMaxLines and lineThreshold are assigned; this works
        // only because setText defers its check with post.
        setTitleText(array.getString(4))
        setText(array.getString(3))
        array.getString(2)?.let {
            moreText = it
        }
        collapsedMaxLines = array.getInt(0, 16)
        lineThreshold = array.getInt(1, 24)

        array.recycle()
    }

    fun setText(@StringRes textRes: Int) {
        setText(context.resources.getString(textRes))
    }

    fun setTitleText(@StringRes textRes: Int) {
        setTitleText(context.resources.getString(textRes))
    }

    fun setText(text: CharSequence?) {
        binding.valueView.text = text
        // Defers toggleExpanded to a later message on the view's queue, so lineCount is read after
        // the new text is applied, not during this call.
        binding.valueView.post {
            toggleExpanded()
        }
    }

    fun setTitleText(text: CharSequence?) {
        (binding.subtitleView as TextView).text = text
    }

    override fun onSaveInstanceState(): Parcelable {
        return SaveState(super.onSaveInstanceState()).apply {
            expanded = this@CompanyMultiLineTextFieldWithPreview.expanded
            lineCount = this@CompanyMultiLineTextFieldWithPreview.collapsedLineCount
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The superState goes to the parent first, and then the saved mode is reapplied.
        val savedState = state as SaveState
        super.onRestoreInstanceState(savedState.superState)
        expanded = savedState.expanded
        collapsedLineCount = savedState.lineCount
        if (expanded) {
            expand()
        } else {
            collapse()
        }
    }

    /**
     * With the defaults, 30 lines exceeds 24, so collapsedLineCount becomes 30 and maxLines 16
     * with an end ellipsis. A 20-line text is left untouched and the toggle keeps its visibility.
     * expanded becomes true either way.
     */
    private fun expand() {
        with(binding.valueView) {
            if (lineCount > lineThreshold) {
                collapsedLineCount = this.lineCount
                ellipsize = TextUtils.TruncateAt.END
                maxLines = collapsedMaxLines
                with(binding.titleView as TextView) {
                    text = moreText
                    visibility = VISIBLE
                    setOnClickListener { collapse() }
                }
            }
            expanded = true
        }
    }

    /**
     * Removes the ellipsis and allows collapsedLineCount lines, for example all 30 in the case
     * traced in expand. It also relabels the toggle so the next tap truncates again.
     */
    private fun collapse() {
        with(binding.valueView) {
            ellipsize = null
            maxLines = collapsedLineCount
            with(binding.titleView as TextView) {
                setText(R.string.ibo_details_company_info_expanded_more_text)
                setOnClickListener { expand() }
            }
            expanded = false
        }
    }

    /**
     * Сохраняет настройки в зависимости от состояния элемента.
     */
    class SaveState : View.BaseSavedState {
        var lineCount: Int = DEFAULT_VALUE
        var expanded: Boolean = true

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Fields are read in the same order writeToParcel writes them, after the superclass state;
         * changing one order without the other corrupts restored values.
         */
        constructor(source: Parcel) : super(source) {
            expanded = source.readInt() == 1
            lineCount = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (expanded) 1 else 0)
            out.writeInt(lineCount)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SaveState> {
                override fun createFromParcel(parcel: Parcel) = SaveState(parcel)
                override fun newArray(size: Int) = arrayOfNulls<SaveState>(size)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Reapplies the current mode rather than flipping it, so new text is checked against the mode
     * the user left.
     */
    private fun toggleExpanded() {
        if (expanded) {
            expand()
        } else {
            collapse()
        }

    }
}
