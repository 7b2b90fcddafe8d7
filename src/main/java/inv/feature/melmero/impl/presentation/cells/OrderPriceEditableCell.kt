/*
 * Binds an editable price field: the model supplies the hint, subtitle, initial price and suffix,
 * and an AmountWatcherHolder kept in priceBinder passes typing and focus loss to the two
 * callbacks. Each bind detaches the previous holder before creating a new one, and recycling
 * detaches it as well, so a cell keeps at most one holder on the field.
 */
package inv.feature.melmero.impl.presentation.cells

import amount.input.AmountWatcherHolder
import android.view.View
import app.viewbinding.TextFieldPairBinding
import app.cells.BindableItem
import java.math.BigDecimal
import app.trade.order.OrderPriceEditable
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.melrano.investor.R

public class OrderPriceEditableCell(
    public val model: OrderPriceEditable,
    public val inputMode: Int,
    public val onPriceChanged: (BigDecimal, Int) -> Unit,
    public val onFocusLost: () -> Unit,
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
            // OrderPriceReadOnlyCell uses the same layout and disables the field, so a reused view
            // has to be enabled again here.
            setDisabled(false)
            // The same four values are applied at once and again when this posted runnable later
            // runs on the view's message queue.
            post {
                with(model) {
                    setHintTextProvider(hint)
                    setHintContentDescription(hint)
                    setSubtitleText(subtitle)
                    setSubtitleContentDescription(subtitle)
                }
            }
            with(model) {
                setHintTextProvider(hint)
                setHintContentDescription(hint)
                setSubtitleText(subtitle)
                setSubtitleContentDescription(subtitle)
            }
        }
        // Without this unbind, rebinding the same cell would leave the old holder attached to the
        // field next to the new one.
        priceBinder?.unbind()
        // Fraction digits are capped by model.mantissaLength (the step's) and integer digits at 12.
        priceBinder = AmountWatcherHolder(
            maxLength = model.mantissaLength,
            maxLengthAfterComma = 12,
            onCounterChanged = onPriceChanged,
            onFocusLost = onFocusLost,
        ).apply {
            bind(
                amountFormattedEditText = binding.secondField,
                text = model.price,
                mark = model.suffix,
                priceInputMode = inputMode,
                null,
            )
        }
    }

    override fun onViewRecycled(binding: TextFieldPairBinding) {
        priceBinder?.unbind()
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            javaClass == other.javaClass -> {
                val item = other as OrderPriceEditableCell
                // Only the model is compared, so a new inputMode or new callbacks alone do not
                // make it a different item.
                model == item.model
            }
            else -> false
        }
    }

    public var priceBinder: AmountWatcherHolder? = null

}
