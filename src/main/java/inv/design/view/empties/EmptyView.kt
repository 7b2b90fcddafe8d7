/*
 * Inflates empty_view into this vertical, centred LinearLayout, pads it evenly, and wraps the desc
 * and title children in a binding. It then fills the title and description from the EmptyView
 * styled attributes. The two text properties read and write the binding's views directly, so code
 * can replace the XML-supplied text at any time.
 */
package inv.design.view.empties

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.views.ChipGroupBinding as EmptyViewBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import androidx.activity.t_2

class EmptyView constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    private val binding: EmptyViewBinding

    var title: CharSequence?
        get() = binding.captionView.text
        set(value) {
            binding.captionView.text = value
        }

    var description: CharSequence?
        get() = binding.titleView.text
        set(value) {
            binding.titleView.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.empty_view, this)
        // Each required child is checked right after inflation. A missing ID throws an exception
        // naming that resource, so construction stops instead of leaving a binding with a null
        // view.
        val descText = ViewBindings.findChildViewById(this, R.id.desc) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.desc))
        val titleText = ViewBindings.findChildViewById(this, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        binding = EmptyViewBinding(this, descText, titleText, 0)

        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.ds_padding_xxmedium_large)
        setPadding(padding, padding, padding, padding)

        // Styled attribute indices: 1 = title, 0 = description
        val arr = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0)
        // getString returns null when the attribute is absent, so a view declared without these
        // attributes starts with empty text.
        title = arr.getString(1)
        description = arr.getString(0)
        // recycle must come after the last read, because the TypedArray goes back to a shared pool
        // and must not be used again.
        arr.recycle()
    }
}
