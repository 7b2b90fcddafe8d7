/*
 * Places a single cancel-order button in a list. Clicks are not handled here: they go to the view
 * holder's long-click action. The cell itself only holds the cancel-order model.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells

import android.view.View
import android.widget.Button
import androidx.annotation.LayoutRes
import app.cells.BindableItem
import cells.BindingCell
import app.cells.CellViewHolder
import app.clicks2.ClickListeners
import app.ui.binding7.ButtonPairAltBinding
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel
import ru.melrano.investor.R

/**
 * As a data class, two cells holding equal makeCancelOrderModel values compare equal.
 */
data class IboCancelOrderButtonCell(
    internal val makeCancelOrderModel: IboMakeCancelOrderModel
) : BindingCell<ButtonPairAltBinding>(0) {

    @LayoutRes
    override val layoutId: Int = R.layout.legacy_ibo_cancel_order_button

    override fun createBinding(view: View): ButtonPairAltBinding {
        val button = view as Button
        // The single Button fills both slots of the pair binding, so primaryButton is that same
        // view.
        return ButtonPairAltBinding(button, button)
    }

    /**
     * Nothing is bound per position, since the click wiring happens once per holder in
     * onHolderCreated.
     */
    override fun bind2(binding: ButtonPairAltBinding, position: Int) {
    }

    override fun onHolderCreated(holder: BindableItem.HolderRef, vh: CellViewHolder<ButtonPairAltBinding>, binding: ButtonPairAltBinding) {
        // Each click on the primary button is sent, through
        // ClickListeners.setThrottledClickListener, to vh.longClickAction. Whatever handles that
        // action decides what the click does.
        ClickListeners.setThrottledClickListener({ vh.longClickAction.onClick(it) }, binding.primaryButton)
    }
}
