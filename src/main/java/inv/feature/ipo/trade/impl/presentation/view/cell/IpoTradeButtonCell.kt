/*
 * Shows the trade submit button, whose enabled state follows isActive, and forwards clicks as the
 * cell's click event. When the diff reports only an isActive change, getChangePayload and
 * bindWithPayloads rebind just the enabled flag. Any other payload falls back to a full bind2,
 * which also sets the label.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.cells.BindableItem
import app.binding7.ButtonBinding
import ru.melrano.investor.R

class IpoTradeButtonCell(val isActive: Boolean) : BindableItem<ButtonBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_cell_button

    override fun isClickable() = true

    override fun createBinding(view: View) = ButtonBinding.bind(view).apply {
        // The listener is attached once per binding and forwards clicks as the cell's click event.
        root.setOnClickListener { onLegacyClick(it, null) }
    }

    override fun bind2(binding: ButtonBinding, position: Int) {
        with(binding.root) {
            text = context.getString(R.string.ipo_trade_button_text)
            isEnabled = isActive
        }
    }

    override fun bindWithPayloads(binding: ButtonBinding, position: Int, payloads: List<Any?>) {
        with(binding.root) {
            // Any payload list without the marker, including an empty one, also rebinds the label
            // text.
            if (payloads.contains(BUTTON_PAYLOAD)) {
                isEnabled = isActive
            } else {
                bind2(binding, position)
            }
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (IpoTradeButtonCell::class.java != other.javaClass) return false
        other as IpoTradeButtonCell
        // Only isActive is compared, so two button cells with the same flag are treated as equal.
        return isActive == other.isActive
    }

    // Only the enabled state is rebound when just the activity flag changed
    override fun getChangePayload(item: BindableItem<*>): Any =
        if (isActive != (item as IpoTradeButtonCell).isActive) BUTTON_PAYLOAD else Any()

    companion object {

        // Matched with payloads.contains, which compares by equality, so any equal string counts
        // as this marker.
        private const val BUTTON_PAYLOAD = "PARTIAL"
    }
}
