/*
 * Shows a fixed clickable row from the more_instrument_cell layout, wrapping its root view in
 * ButtonHintHolder and binding no data; any two instances count as the same item.
 */
package inv.feature.collection.presentation.cell

import android.view.View
import ui.header.ButtonHintHolder
import ru.pellalor.nova.components.readonly.DesignButtonHintField
import ru.melrano.investor.R
import app.cells.b_2
import androidx.viewbinding.ViewBinding

internal class MoreInstrumentCell : b_2<ViewBinding>(0) {

    override fun isSameItem(other: b_2<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        return true
    }

    private val layoutId: Int = R.layout.more_instrument_cell

    override fun getLayoutRes(): Int = layoutId

    private val isClickable = true

    override fun isClickable(): Boolean = isClickable

    override fun createBinding(view: View): ViewBinding {
        // The layout root must be a DesignButtonHintField, or this cast throws ClassCastException.
        view as DesignButtonHintField
        return ButtonHintHolder(view)
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) = with(viewBinding as ButtonHintHolder) {
    }
}
