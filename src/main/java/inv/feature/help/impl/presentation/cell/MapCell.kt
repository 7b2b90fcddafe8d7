/*
 * Shows a map entry with a header and runs action when the entry is tapped. The root FrameLayout
 * is both the holder's root and its container, so the click listener and the button accessibility
 * delegate land on the same view.
 */
package inv.feature.help.impl.presentation.cell

import app.accessibility3.ContentDescriptionDelegate
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import binding.MapHolder
import app.cells.BindableItem
import androidx.viewbinding.ViewBindings
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R
import androidx.core.view.ViewCompat

internal class MapCell(
    private val action: () -> Unit
) : BindableItem<MapHolder>(0) {

    /** [action] under the name that the Java click dispatchers read. */
    @JvmField
    val onClick: () -> Unit = action
    override fun getLayoutRes(): Int = R.layout.help_map_cell
    val hasStableIds: Boolean = true

    override fun createBinding(view: View): MapHolder {
        // Passed as both root and container of MapHolder, so the two names in bind2 refer to one
        // view.
        val layout = view as FrameLayout
        // The header is the only child view required; its absence throws with the header's
        // resource name.
        val header = ViewBindings.findChildViewById(view, R.id.map_header) as DesignSimpleTextField?
        if (header == null) {
            val resourceName = view.resources.getResourceName(R.id.map_header)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return MapHolder(layout, layout, header)
    }

    override fun bind2(holder: MapHolder, position: Int) {
        // Passes the theme attribute ID as is; the header receives an attribute, not a resolved
        // colour.
        holder.header.setIconTintImageColor(R.attr.ds_iconBrand)
        // Calls action directly; onClick holds the same lambda for Java callers.
        holder.root.setOnClickListener { action() }
        ViewCompat.setAccessibilityDelegate(holder.container, ContentDescriptionDelegate(Button::class.java.name))
    }
}
