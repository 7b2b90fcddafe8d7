/*
 * Binds the amount input of the trade card. createBinding configures the field once and wires text
 * changes, focus changes and subtitle taps to the constructor's callbacks. bindBaseState writes
 * the title, hint, subtitle, error state, value and currency suffix. When only the subtitle or the
 * error flag changed, getChangePayload returns AMOUNT_PAYLOAD and bindWithPayloads updates just
 * those two; otherwise the full state is rebound. Tapping the subtitle fills the field with
 * minAmount.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.text.SpannedString
import android.view.View
import androidx.core.view.updatePadding
import app.cells.BindableItem
import app.binding7.AmountTextInputFieldBinding
import inv.design.components.editable.AmountTextInputField
import app.input3.TextChangeWatcher
import ru.melrano.investor.R

class IpoTradeEditTradeCardCell(
    val subtitle: SpannedString,
    val hasError: Boolean,
    val currencySymbol: String,
    val input: String,
    @JvmField
    val minAmount: String,
    val onTextChanged: (String) -> Unit,
    val onFocusChanged: (Boolean) -> Unit
) : BindableItem<AmountTextInputFieldBinding>(0) {

    override fun getLayoutRes() = R.layout.ipo_trade_cell_edit_trade_card

    override fun createBinding(view: View) = AmountTextInputFieldBinding(view as AmountTextInputField).apply {
        with(rootView) {
            setWatchingEnabled(true)
            setSubtitleActive(true)
            setInputTextBackground(R.drawable.ipo_trade_input_background)
            setEnableCloseIconImage(false)
            setTextTitleStyle(9)

            inputLayout.updatePadding(
                left = resources.getDimensionPixelSize(R.dimen.ds_margin_medium),
                top = resources.getDimensionPixelSize(R.dimen.ipo_trade_input_top_padding),
                right = resources.getDimensionPixelSize(R.dimen.ds_margin_medium),
                bottom = resources.getDimensionPixelSize(R.dimen.ds_margin_tiny)
            )

            // The listener captures minAmount of the cell that created the binding.
            setOnSubtitleClickListener {
                setValueText(minAmount)
            }

            // Added here rather than in bind, so each binding carries one watcher tied to this
            // cell's onTextChanged.
            addTextWatcher(TextChangeWatcher(onTextChanged))
            setFocusChangeListener { onFocusChanged(it) }
            // The suffix is also set in bindBaseState, which keeps it current when a later cell
            // has a different symbol.
            setSuffix(" $currencySymbol")
        }
    }

    override fun bind2(binding: AmountTextInputFieldBinding, position: Int) {
        bindBaseState(binding)
    }

    override fun bindWithPayloads(binding: AmountTextInputFieldBinding, position: Int, payloads: List<Any?>) {
        // The partial path skips setValueText, so the text being typed is not replaced while the
        // subtitle or the error changes.
        if (payloads.contains(AMOUNT_PAYLOAD)) {
            with(binding.rootView) {
                setSubtitleText(subtitle)
                setSubtitleTextStyle(4)
                setErrorVisible(hasError)
            }
        } else {
            bindBaseState(binding)
        }
    }

    private fun bindBaseState(binding: AmountTextInputFieldBinding) {
        with(binding.rootView) {
            setTitle(context.getString(R.string.ipo_trade_edit_card_title))
            setSubtitleText(subtitle)
            setHintText(context.getString(R.string.ipo_trade_edit_card_hint))
            isEnabled = true
            setErrorVisible(hasError)
            // A full rebind replaces whatever the field holds with input.
            setValueText(input)
            setSuffix(" $currencySymbol")
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (IpoTradeEditTradeCardCell::class.java != other.javaClass) return false
        other as IpoTradeEditTradeCardCell
        if (subtitle != other.subtitle) return false
        if (hasError != other.hasError) return false
        if (currencySymbol != other.currencySymbol) return false
        if (input != other.input) return false
        if (minAmount != other.minAmount) return false
        if (onTextChanged != other.onTextChanged) return false
        if (onFocusChanged != other.onFocusChanged) return false
        return true
    }

    // A partial rebind covers only the subtitle and the error state
    override fun getChangePayload(item: BindableItem<*>): Any {
        item as IpoTradeEditTradeCardCell
        // Example: if only hasError flips from false to true, the result is AMOUNT_PAYLOAD; if
        // only input changes, the result is a plain Any(), which bindWithPayloads treats as a full
        // rebind.
        return if (hasError == item.hasError && subtitle == item.subtitle) Any() else AMOUNT_PAYLOAD
    }

    companion object {

        private const val AMOUNT_PAYLOAD = "PARTIAL"
    }
}
