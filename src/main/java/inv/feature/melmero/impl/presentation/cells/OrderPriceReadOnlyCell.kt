/*
 * Shows an order price in a disabled text field, copying the error flag, hint, subtitle, value and
 * their accessibility descriptions from the read-only model.
 */
package inv.feature.melmero.impl.presentation.cells

import android.view.View
import app.viewbinding.TextFieldPairBinding
import app.cells.BindableItem
import app.trade.order.OrderPriceReadOnly
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.melrano.investor.R

/**
 * Price cell that contains non-modifiable data
 */
public class OrderPriceReadOnlyCell(
    public val model: OrderPriceReadOnly,
) : BindableItem<TextFieldPairBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_price

    override fun createBinding(rootView: View): TextFieldPairBinding {
        rootView as DesignTextInputBaseField
        return TextFieldPairBinding(
            rootView,
            rootView,
        )
    }

    override fun bind2(binding: TextFieldPairBinding, position: Int) {
        with(binding.secondField) {
            // OrderPriceEditableCell uses the same layout and re-enables the field, so every bind
            // sets the disabled state explicitly instead of relying on the recycled view.
            setDisabled(true)

            with(model) {
                setError(isError)

                setHintTextProvider(hint)
                setHintContentDescription(hint)
                setSubtitleText(subtitle)
                setSubtitleContentDescription(subtitle)

                setValueContentDescription(valueDescription)
                setValueText(value)
            }
        }
    }

    override fun getChangePayload(other: BindableItem<*>): Any {
        // The same Unit is returned for any other item, so the payload never says which field
        // changed.
        return Unit
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            javaClass == other.javaClass -> {
                val item = other as OrderPriceReadOnlyCell
                model == item.model
            }
            else -> false
        }
    }

}
