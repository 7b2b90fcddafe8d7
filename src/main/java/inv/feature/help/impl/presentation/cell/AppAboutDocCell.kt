/*
 * Shows one tappable document row: the DocInfo title, plus a divider whose visibility comes from
 * showDivider. createBinding fails with a named view ID when the layout lacks a required child.
 */
package inv.feature.help.impl.presentation.cell

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import binding.AppAboutDocHolder
import app.cells.BindableItem
import app.model.DocInfo
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R

class AppAboutDocCell(
    internal val model: DocInfo,
    private val showDivider: Boolean
) : BindableItem<AppAboutDocHolder>(0) {
    override fun getLayoutRes(): Int = R.layout.help_app_about_doc_cell
    val hasStableIds: Boolean = true

    /** A document row is tapped to open it: the screen's click listener takes the row. */
    override fun isClickable(): Boolean = true

    /**
     * Looks up the divider first and then the text. missingId follows the lookup in progress, so
     * the exception names the first absent view; with a divider but no text, the message names
     * R.id.text.
     */
    override fun createBinding(view: View): AppAboutDocHolder {
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.text
            val text = ViewBindings.findChildViewById(view, R.id.text) as TextView?
            if (text != null) {
                return AppAboutDocHolder(view as LinearLayout, divider, text)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Only the title and divider visibility change per bind; the row's click handling lives
     * outside this cell.
     */
    override fun bind2(holder: AppAboutDocHolder, position: Int) {
        with(holder) {
            text.text = model.title
            divider.isVisible = showDivider
        }
    }
}
