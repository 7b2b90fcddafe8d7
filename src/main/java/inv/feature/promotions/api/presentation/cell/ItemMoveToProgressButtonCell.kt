/*
 * A list cell that shows one button from item_move_to_progress_button and attaches a new
 * ActionClickListener tied to this cell on every full or partial bind.
 */
package inv.feature.promotions.api.presentation.cell

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import app.cells.BindableItem
import app.binding4.FrameButtonBinding
import listeners2.ActionClickListener
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class ItemMoveToProgressButtonCell(val type: String) : BindableItem<FrameButtonBinding>(0) {

    val layoutId: Int = R.layout.item_move_to_progress_button

    override fun createBinding(view: View): FrameButtonBinding {
        // If the layout lacks howToUseButton, binding fails at once with a NullPointerException
        // naming that id's resource name.
        val button = ViewBindings.findChildViewById(view, R.id.howToUseButton) as Button?
        if (button != null) {
            return FrameButtonBinding(view as FrameLayout, button)
        }
        val resourceName = view.resources.getResourceName(R.id.howToUseButton)
        throw NullPointerException("Missing required view with ID: "+ resourceName)
    }

    override fun getChangePayload(newItem: BindableItem<*>): Any? {
        val newCell = newItem as ItemMoveToProgressButtonCell
        // Cells of equal type return the CLICK_LISTENER_UPDATED payload, and a different type
        // returns null; a newItem of another class makes the cast throw.
        return if (type == newCell.type) "CLICK_LISTENER_UPDATED" else null
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun bind2(binding: FrameButtonBinding, position: Int) {
        (binding as FrameButtonBinding).button.setOnClickListener(ActionClickListener(this, 27))
    }

    /**
     * The payloads are not inspected, so every partial rebind replaces the listener.
     */
    override fun bindWithPayloads(binding: FrameButtonBinding, position: Int, payloads: List<Any?>) {
        (binding as FrameButtonBinding).button.setOnClickListener(ActionClickListener(this, 27))
    }
}
