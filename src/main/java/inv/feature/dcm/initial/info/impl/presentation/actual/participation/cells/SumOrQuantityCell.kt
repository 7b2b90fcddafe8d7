package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import android.text.InputType as TextInputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.viewbinding.ViewBinding
import app.accountcard.CellSelectionListener
import app.accountcard.ObreRex
import app.accountcard.QuantityObreRex
import app.accountcard.SumObreRex
import app.cells.BindableItem
import app.clicks2.ActionClickListener
import app.clicks2.DispatchClickListener
import app.money2.Money2
import app.text2.NumberInputWatcher
import app.ui.binding7.ParticipationBinding
import ibo.state.SumOrQuantityCellCursorPosition
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.Reason
import java.math.BigDecimal
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.melrano.investor.R

/**
 * How much to take of a bond placement, typed as a sum of money or as a number of bonds
 * ([inputType]). A sum runs from [sumMin] to the [balance]; a number of bonds from [amountLot] to
 * as many bonds of [sumLot] each as the balance buys. The field starts at [inputValue] and each
 * typed value goes to [sumAmountListener] with the price of one bond, by which the other unit is
 * worked out. A line under the field fills in the most that may be taken; another shows what the
 * typed value comes to, and a tap on it turns the field to the other unit (switchInputTypeListener).
 * Caret moves go to reasonStateListener, and the caret comes back at [cursorPosition] when the field
 * is filled anew.
 */
class SumOrQuantityCell(
    val sumMin: Money2,
    val amountLot: BigDecimal,
    val sumLot: Money2,
    val balance: Money2,
    val inputValue: String,
    @JvmField val inputType: InputType,
    val cursorPosition: SumOrQuantityCellCursorPosition,
    reasonStateListener: (Int?, Reason) -> Unit,
    private val sumAmountListener: (String, BigDecimal) -> Unit,
    switchInputTypeListener: (InputType) -> Unit,
) : BindableItem<ViewBinding>(0) {

    /** What the field takes and shows in the current unit. */
    @JvmField
    val bounds: ObreRex = when (inputType) {
        InputType.SUM_INPUT -> SumObreRex(sumLot, sumMin, balance)
        InputType.AMOUNT_INPUT -> QuantityObreRex(sumLot, amountLot, balance)
    }

    /** Told where the caret moved and why (reasonStateListener); the switcher's click and the caret's CellSelectionListener read it under this name. */
    @JvmField
    val onValueChanged: (Int?, Reason) -> Unit = reasonStateListener

    /** Told which unit to switch to (switchInputTypeListener); the switcher's click reads it under this name. */
    @JvmField
    val onInputTypeChanged: (InputType) -> Unit = switchInputTypeListener

    /** The price of one bond, by which a sum and a number of bonds convert. */
    @JvmField
    val valueHolder = Lot(sumLot.value)

    /** The number watcher on the bound field; the text watcher reads the typed value from it. */
    @JvmField
    val watcherDelegate: ReadWriteProperty<Any?, NumberInputWatcher?> = Delegates.observable(null) { _, _, _ -> }

    var watcher: NumberInputWatcher? by watcherDelegate

    class Lot(val amount: BigDecimal)

    /**
     * What the typed text is, as the input listener acts on it: no digits (DEFAULT), a value in
     * range (TEXT_MODE) or out of range (WARNING_ON_KEYBOARD). The text watcher names the same three
     * states NONE_IS_DIGIT, NO_ERROR and OUT_OF_BOUND.
     */
    enum class InputState {
        DEFAULT,
        TEXT_MODE,
        WARNING_ON_KEYBOARD;

        companion object {
            @JvmField
            val NONE_IS_DIGIT = DEFAULT

            @JvmField
            val NO_ERROR = TEXT_MODE

            @JvmField
            val OUT_OF_BOUND = WARNING_ON_KEYBOARD
        }
    }

    override fun getLayoutRes(): Int = R.layout.ibo_participation_sum_or_quantity_cell

    override fun createBinding(view: View): ViewBinding = ParticipationBinding.bind(view)

    override fun bind2(binding: ViewBinding, position: Int) {
        binding as ParticipationBinding
        val field = binding.inputField
        val resources = field.resources
        removeWatchers(binding)
        field.setHintText(bounds.getHint(resources))
        field.setSubtitleText(bounds.getPurchaseHint(resources))
        field.setSubtitleWarning(false)
        binding.enterAll.text = bounds.getEnterAllHint(resources)
        binding.enterAll.setOnClickListener(DispatchClickListener(4, binding, this))
        field.setInputType(
            if (bounds.decimalPlaces > 0) TextInputType.TYPE_CLASS_NUMBER or TextInputType.TYPE_NUMBER_FLAG_DECIMAL
            else TextInputType.TYPE_CLASS_NUMBER
        )
        field.setKeyListener(DigitsKeyListener.getInstance(bounds.allowedChars))
        bounds.setupCounter(binding)

        val numberWatcher = NumberInputWatcher(
            currencySymbol = bounds.getSuffix(resources),
            decimalPlaces = bounds.decimalPlaces,
            editText = field.valueView,
        )
        field.addTextWatcher(numberWatcher)
        watcher = numberWatcher
        // The field is filled anew only when it shows another value than the state's (a new unit,
        // a restored screen), so that a rebind while typing keeps the text and the caret.
        val shown = numberWatcher.cleanNumber(field.getFullText()).toBigDecimalOrNull()
        val target = inputValue.toBigDecimalOrNull()
        if (target == null && shown != null || target != null && (shown == null || shown.compareTo(target) != 0)) {
            field.setValueText(inputValue)
            cursorPosition.value?.let { field.setTextSelection(it.coerceIn(0, field.getValueLength())) }
        }
        applyText(binding, inputValue.ifBlank { null })
        val textWatcher = SumOrQuantityTextWatcher(this, SumOrQuantityInputListener(this, binding))
        field.addTextWatcher(textWatcher)
        field.tag = listOf<TextWatcher>(numberWatcher, textWatcher)
        field.setSelectionWatcher(CellSelectionListener(this)::onSelectionChanged)
        binding.switcher.setOnClickListener(ActionClickListener(4, this, binding))
    }

    /** Empties the field before the unit changes; the emptied text is reported as any typed text is. */
    fun resetInput(field: DesignTextInputBaseField) {
        field.setValueText("")
    }

    override fun onViewRecycled(binding: ViewBinding) {
        removeWatchers(binding as ParticipationBinding)
        binding.inputField.setSelectionWatcher(null)
    }

    /** Takes off the watchers that an earlier bind of this view (by this cell or another) put on. */
    private fun removeWatchers(binding: ParticipationBinding) {
        val field = binding.inputField
        (field.tag as? List<*>)?.forEach { (it as? TextWatcher)?.let(field::removeTextWatcher) }
        field.tag = null
    }

    /** Shows under the field what [text] comes to in the other unit, or the unit to switch to when there is none. */
    fun applyText(binding: ParticipationBinding, text: String?) {
        binding.switcher.text = bounds.getSwitcherText(binding.root.resources, text?.toBigDecimalOrNull())
    }

    /** Outside input mode (nothing or an out-of-range value typed) the purchase hint under the field shows as a warning. */
    fun applyFlag(binding: ParticipationBinding, isInputMode: Boolean) {
        binding.inputField.setSubtitleWarning(!isInputMode)
    }

    /** Hands the typed [value] and the price of one bond on to [sumAmountListener]. */
    fun onValueChanged(value: String, lotSize: BigDecimal) {
        sumAmountListener(value, lotSize)
    }

    /** A cell in the same unit stands for the same item, so a new state rebinds the field in place. */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        other is SumOrQuantityCell && other.inputType == inputType

    companion object {
        /** The cell's delegated properties, in the order the text watcher reads them: [watcher]. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(SumOrQuantityCell::watcher)
    }
}
