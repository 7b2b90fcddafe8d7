/*
 * List cell holding a single action button tied to one cancel order model. Binding does nothing
 * per position; instead, the click listener is attached once when the holder is created and
 * forwards taps to the holder's longClickAction. Because this is a data class, its equality
 * follows the wrapped model.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells

import android.view.View
import android.widget.Button
import cells.BindingCell
import app.cells.BindableItem
import app.cells.CellViewHolder
import app.clicks2.ClickListeners
import app.ui.binding7.ButtonPairBinding
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel
import ru.melrano.investor.R

data class IboCancelOrderButtonCell(
    val makeCancelOrderModel: IboMakeCancelOrderModel
) : BindingCell<ButtonPairBinding>(0) {
    override val layoutId: Int = R.layout.ibo_cancel_order_button

    override fun createBinding(view: View): ButtonPairBinding {
        if (view == null) throw NullPointerException("rootView")
        val button = view as Button
        // The one Button fills both slots of the pair, so primaryButton below is this same view.
        return ButtonPairBinding(button, button)
    }

    /**
     * Left empty because all wiring happens once in onHolderCreated, so rebinding a reused holder
     * adds no extra listeners.
     */
    override fun bind2(binding: ButtonPairBinding, position: Int) {}

    override fun onHolderCreated(holderRef: BindableItem.HolderRef, cell: CellViewHolder<ButtonPairBinding>, binding: ButtonPairBinding) {
        ClickListeners.setThrottledClickListener(
            { cell.longClickAction.onClick(it) },
            binding.primaryButton
        )
    }
}
