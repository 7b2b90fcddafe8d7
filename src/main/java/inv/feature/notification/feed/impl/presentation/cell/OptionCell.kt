/*
 * Option row that shows a string resource as text, bold when selected, with an optional divider
 * and a click handler on the container. createBinding looks up the divider and text view by id and
 * fails at once if either is absent. bind2 relies on the OptionBinding built there. As a data
 * class, its equality includes the action lambda, so two cells with the same text but different
 * lambda instances are not equal.
 */
package inv.feature.notification.feed.impl.presentation.cell

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import app.notification.binding.OptionBinding
import ru.melrano.investor.R

data class OptionCell(
    @StringRes val textRes: Int,
    private val selected: Boolean,
    private val dividerVisible: Boolean,
    @JvmField
    val action: () -> Unit
) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.nf_option_cell

    override fun createBinding(view: View): ViewBinding {
        // missingId starts at the divider and moves to the text view only after the divider is
        // found, so the error names the first absent view.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            val layout = view as LinearLayout
            val textView = ViewBindings.findChildViewById(view, R.id.option_textview) as TextView?
            if (textView != null) {
                // The same LinearLayout is passed in two positions of the binding.
                return OptionBinding(layout, divider, layout, textView)
            }
            missingId = R.id.option_textview
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as OptionBinding
        viewHolder.textView.setText(textRes)
        // The resolved option text is wrapped in the button-description format string.
        viewHolder.root.contentDescription = getContext2().getString(R.string.nf_button_description, getContext2().getString(textRes))

        if (selected) {
            // Views are recycled, so the unselected branch derives a NORMAL variant from the
            // current typeface; this drops a bold style left over from an earlier bind.
            viewHolder.textView.setTypeface(viewHolder.textView.typeface, Typeface.BOLD)
        } else {
            viewHolder.textView.setTypeface(Typeface.create(viewHolder.textView.typeface, Typeface.NORMAL))
        }

        // GONE removes the divider's space from the layout, not just its drawing.
        viewHolder.divider.visibility = if (dividerVisible) View.VISIBLE else View.GONE
        // Each bind replaces the previous listener, so the click always runs the current cell's
        // action.
        viewHolder.container.setOnClickListener { action() }
    }
}
