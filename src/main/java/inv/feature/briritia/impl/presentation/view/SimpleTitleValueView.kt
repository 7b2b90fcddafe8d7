/*
 * A labelled pair of text views: the layout is inflated and attached as this view's child, both
 * text views are found by id and kept in a binding, and optional XML attributes set their first
 * text. The setters later reach the views through the binding's secondaryView and tertiaryView.
 */
package inv.feature.briritia.impl.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding3.MultiViewBinding
import ru.melrano.investor.R
import styleable.Styleables
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class SimpleTitleValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs, 0) {

    private val binding: MultiViewBinding

    init {
        // Inflated with attachToRoot false so the inflated root itself is returned and added by
        // hand; the cast to FrameLayout below needs that root to be a FrameLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.view_simple_title_value, this, false)
        addView(root)
        // A missing id fails construction at once, naming the resource in the message.
        val titleTextView = ViewBindings.findChildViewById(root, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
        val valueTextView = ViewBindings.findChildViewById(root, R.id.value) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.value))
        binding = MultiViewBinding(root as FrameLayout, titleTextView, valueTextView, 2)

        // Attribute index 0 holds the title, index 1 the value.
        context.obtainStyledAttributes(attrs, Styleables.SIMPLE_TITLE_VALUE_VIEW).apply {
            getString(0)?.let(titleTextView::setText)
            getString(1)?.let(valueTextView::setText)
            // The TypedArray is released only after both reads.
            recycle()
        }
    }

    fun setTitle(title: String?) {
        (binding.secondaryView as TextView).text = title
    }

    fun setValue(value: String?) {
        (binding.tertiaryView as TextView).text = value
    }
}
