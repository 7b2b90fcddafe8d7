/*
 * Shows one action as a text button and sends a "CLICK" event with no arguments each time it is
 * tapped.
 */
package inv.feature.corpactionsmeeting.impl.presentation.voting.cell

import android.view.View
import android.widget.Button
import app.ui.scroll.bindText
import app.ui.bindings.ButtonPairBinding
import app.cells.BindableItem
import app.clicks2.ResourceText
import ru.melrano.investor.R

class VelnoTroButtonCell(
    val action: ResourceText.ResIdText
): BindableItem<ButtonPairBinding>(0) {

    override fun getLayoutRes(): Int {
        return R.layout.corp_actions_button_cell
    }

    /**
     * The layout root itself is the Button.
     */
    override fun createBinding(view: View) = ButtonPairBinding(
        view as Button,
        view,
    )

    /**
     * Two button cells are the same item when their action texts are equal.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            javaClass != other.javaClass -> false
            else -> {
                other as VelnoTroButtonCell
                action == other.action
            }
        }
    }

    override fun bind2(holder: ButtonPairBinding, position: Int) {
        holder.button.apply {
            bindText(this, action)
            setOnClickListener {
                // The event carries an empty argument list because the tap carries no value.
                dispatchEvent("CLICK", listOf())
            }
        }
    }
}
