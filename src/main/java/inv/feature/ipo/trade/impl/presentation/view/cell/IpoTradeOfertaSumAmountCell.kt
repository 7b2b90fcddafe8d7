/*
 * A list cell where the user enters an order size either as a money sum or as a number of lots,
 * and can switch between the two. The fields sumMode, lots and sum start from the constructor
 * values and are kept in step: each non-empty text that reaches onTextChanged sets one quantity,
 * derives the other from pricePerLot, dispatches both as an IpoTradeOfertaInputValue and refreshes
 * the switch label. bind sets up the field, counters, subtitles and label for the current mode and
 * runs again on every mode switch. bind and onViewRecycled both detach the watchers the cell
 * attached.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.cells.BindableItem
import databinding.IpoTradeOfertaSumAmountCellBinding
import app.text2.NumberInputWatcher
import locales.AppLocale
import app.money2.Money2
import app.money2.format
import decimals.isZero
import androidx.viewbinding.ViewBindings
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.melrano.investor.R
import ipo.trade.state.IpoTradeOfertaInputValue
import watchers.AgreementSlices
import androidx.viewbinding.ViewBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency

/**
 * The constructor values only seed the working state; later edits change sumMode, lots and sum,
 * not these properties.
 */
internal class IpoTradeOfertaSumAmountCell(
    private val inputTypeIsSumInitial: Boolean,
    private val lotsInitial: Int,
    private val sumInitial: BigDecimal,
    private val lotSize: Int,
    private val availableLots: Int,
    private val availableSum: BigDecimal,
    private val currency: Currency,
    private val error: Boolean,
    private val pricePerLot: BigDecimal
) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_sum_amount_cell

    /**
     * These watchers are kept so they can be detached on rebind and on recycle; both call back
     * into this cell.
     */
    private var textWatcher: AgreementSlices? = null
    private var currencyWatcher: NumberInputWatcher? = null

    /**
     * Working state, changed by the switch button and by onTextChanged and read by bind and
     * getActionLabel.
     */
    private var sumMode = inputTypeIsSumInitial
    private var lots = lotsInitial
    private var sum = sumInitial

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        bind(viewBinding as IpoTradeOfertaSumAmountCellBinding, position)
    }

    /**
     * Detaching both watchers means a recycled view no longer forwards its text changes to this
     * cell.
     */
    override fun onViewRecycled(viewBinding: ViewBinding) {
        val binding = viewBinding as IpoTradeOfertaSumAmountCellBinding
        textWatcher?.let { binding.inputValue.removeTextWatcher(it) }
        textWatcher = null
        currencyWatcher?.let { binding.inputValue.removeTextWatcher(it) }
        currencyWatcher = null
    }

    fun bind(
        model: IpoTradeOfertaSumAmountCellBinding,
        position: Int
    ) {
        with(model) {
            // Because bind runs again on every mode switch, the watchers from the previous bind
            // are removed first; without this each switch would add one more watcher to the same
            // field.
            textWatcher?.let { model.inputValue.removeTextWatcher(it) }
            textWatcher = null
            currencyWatcher?.let { model.inputValue.removeTextWatcher(it) }
            currencyWatcher = null
            switchMode.text = getActionLabel(currency)
            // Switching mode rebinds the whole cell, so the hint, text, input type, allowed keys
            // and counters all follow the new mode.
            switchMode.setOnClickListener {
                sumMode = !sumMode
                bind(model, position)
            }
            val hint = getContext2().getString(if (sumMode) R.string.ipo_trade_oferta_sum else R.string.ipo_trade_oferta_quantity)
            inputValue.setHintTextProvider(CharSequenceProvider(hint))
            // The switch label is rebuilt from the current state when the field loses focus.
            inputValue.setFocusChangeListener { hasFocus ->
                if (!hasFocus) model.switchMode.text = getActionLabel(currency)
            }
            // The field shows the sum formatted as money in the cell's currency, or the lot count
            // as a plain integer.
            inputValue.setValueText(if (sumMode) Money2(sum, currency).format(0, 3) else lots.toString())
            if (textWatcher == null) {
                textWatcher = AgreementSlices(model, this@IpoTradeOfertaSumAmountCell::onTextChanged, inputValue).also(inputValue::addTextWatcher)
            }
            if (sumMode) {
                inputValue.setOnClickListenerCross { onTextChanged(model, "") }
            }
            inputValue.setError(error)
            // In sum mode a NumberInputWatcher is attached to the inner EditText with the currency
            // symbol for the app locale. The non-null assertion requires the field's layout to
            // contain dtib_edit_text_view.
            if (sumMode) {
                val entry = inputValue.findViewById<EditText>(R.id.dtib_edit_text_view)
                val watcher = NumberInputWatcher(editText = entry!!)
                watcher.currencySymbol = currency.getSymbol(AppLocale.locale) ?: ""
                currencyWatcher = watcher
                inputValue.addTextWatcher(watcher)
            }
            // Sum mode accepts digits and a dot; lot mode accepts digits only and is the only mode
            // with visible counters.
            inputValue.setInputType(if (sumMode) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER)
            inputValue.setKeyListener(DigitsKeyListener.getInstance(if (sumMode) "0123456789." else "0123456789"))
            inputValue.setCounterButtonsVisible(sumMode.not())
            // The counter listeners are set only when the counters are visible, which is lot mode.
            // Plus sends lots + 1 through onTextChanged. Minus sends lots - 1, but at 0 the value
            // -1 fails takeIf and becomes an empty string, which onTextChanged ignores, so lots
            // never drops below zero.
            inputValue.counterButtonsVisible.takeIf { it }?.let {
                inputValue.setCounterPlusButtonClickListener {
                    onTextChanged(model, if (sumMode) sum.plus(pricePerLot).setScale(0, RoundingMode.DOWN).toPlainString() else (lots + 1).toString())
                }
                inputValue.setCounterMinusButtonClickListener {
                    onTextChanged(model, (lots - 1).takeIf { it >= 0 }?.toString().orEmpty())
                }
            }
            //Subtitles
            subtitleValue.text = String.format(getContext2().getString(R.string.ipo_trade_oferta_result_volume_lots_subtitle_left), lotSize)
            // The "enter all" link appears only when the available sum covers at least one lot's
            // price. Its text shows the available sum or the available lot count, depending on the
            // mode, and tapping it puts that full amount into the field.
            subtitleEnterAll.isVisible = availableSum >= pricePerLot
            subtitleEnterAll.text = String.format(subtitleEnterAll.context.getString(R.string.ipo_trade_oferta_result_volume_lots_subtitle_right), if (sumMode) Money2(availableSum, currency).format(0, 3) else getContext2().resources.getQuantityString(R.plurals.ipo_trade_oferta_volume_lots_plural, availableLots, availableLots))
            subtitleEnterAll.setOnClickListener { inputValue.setValueText(if (sumMode) availableSum.toPlainString() else availableLots.toString()) }
        }
    }

    /**
     * The label shows the quantity not being typed: the lot count in sum mode, with its own string
     * for zero lots, and the sum in lot mode, with its own string for a zero sum.
     */
    private fun getActionLabel(currency: Currency) = with(getContext2()) {
        if (sumMode) {
            when (lots) {
                0 -> getString(R.string.ipo_trade_oferta_volume_sum_lots_zero_btn)
                else -> resources.getQuantityString(R.plurals.ipo_trade_oferta_volume_lots_plural, lots, lots)
            }
        } else {
            when (sum.isZero()) {
                true -> getString(R.string.ipo_trade_oferta_volume_lots_sum_zero_btn)
                else -> getString(R.string.ipo_trade_oferta_volume_lots_sum_not_zero_btn, Money2(sum, currency).format(0, 3))
            }
        }
    }

    /**
     * Empty text changes nothing. In sum mode commas become dots, every other character except
     * digits and dots is dropped, an empty result counts as 0, and text that still does not parse,
     * such as "1.2.3", keeps the previous sum. Lots is then the sum divided by pricePerLot and
     * rounded down: a sum of 2500 at 1000 per lot gives 2 lots. In lot mode text that is not a
     * number keeps the old count, and sum is pricePerLot times lots.
     */
    private fun onTextChanged(
        binding: IpoTradeOfertaSumAmountCellBinding,
        text: String
    ) {
        if (text.isNotEmpty()) {
            if (sumMode) {
                sum = (text.replace(',', '.').filter { it.isDigit() || it == '.' }.ifEmpty { "0" }.toBigDecimalOrNull() ?: sum).apply {
                    // Capping the lot count at Int.MAX_VALUE keeps intValueExact from throwing
                    // when a very large sum is entered.
                    lots = divide(pricePerLot, 0, RoundingMode.DOWN).min(BigDecimal(Int.MAX_VALUE)).intValueExact()
                }
            } else {
                lots = text.toIntOrNull() ?: lots
                // If the parsed count prints differently from the typed text, the field is
                // rewritten: "007" becomes 7 and the field then shows "7".
                text.takeIf { text != lots.toString() }?.let { lots.toString().let(binding.inputValue::setValueText) }
                sum = pricePerLot.multiply(lots.toBigDecimal())
            }
            dispatchEvent("CLICK", listOf(IpoTradeOfertaInputValue(lots, sum)))
            binding.switchMode.text = getActionLabel(currency)
        }
    }

    /**
     * The four child views are looked up in order, and id always holds the one being sought, so
     * the exception names the first view that is missing.
     */
    override fun createBinding(view: View): ViewBinding {
        // id of the view being looked up, reported if it is missing
        var id = R.id.inputValue
        val inputValue = ViewBindings.findChildViewById(view, R.id.inputValue) as DesignTextInputBaseField?
        if (inputValue != null) {
            id = R.id.subtitleEnterAll
            val subtitleEnterAll = ViewBindings.findChildViewById(view, R.id.subtitleEnterAll) as TextView?
            if (subtitleEnterAll != null) {
                id = R.id.subtitleValue
                val subtitleValue = ViewBindings.findChildViewById(view, R.id.subtitleValue) as TextView?
                if (subtitleValue != null) {
                    id = R.id.switchMode
                    val switchMode = ViewBindings.findChildViewById(view, R.id.switchMode) as TextView?
                    if (switchMode != null) {
                        return IpoTradeOfertaSumAmountCellBinding(subtitleEnterAll, subtitleValue, switchMode, view as ConstraintLayout, inputValue)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Only the constructor values are compared, so live edits to sumMode, lots or sum never change
     * whether two cells count as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != this::class.java) return false
        other as IpoTradeOfertaSumAmountCell
        if (inputTypeIsSumInitial != other.inputTypeIsSumInitial) return false
        if (lotsInitial != other.lotsInitial) return false
        if (sumInitial != other.sumInitial) return false
        if (lotSize != other.lotSize) return false
        if (availableLots != other.availableLots) return false
        if (availableSum != other.availableSum) return false
        if (currency != other.currency) return false
        if (error != other.error) return false
        if (pricePerLot != other.pricePerLot) return false
        return true
    }
}
