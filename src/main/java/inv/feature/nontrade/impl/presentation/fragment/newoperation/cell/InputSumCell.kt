package inv.feature.nontrade.impl.presentation.fragment.newoperation.cell

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding7.AmountTextInputFieldAltBinding
import app.cells.BindableItem
import app.cells.CellViewHolder
import inv.briritia.vo.InputSumVO
import inv.design.components.editable.AmountTextInputField
import inv.feature.nontrade.impl.presentation.coordinator.model.OperationWarning
import ru.melrano.investor.R
import java.math.BigDecimal

/**
 * The amount field of a money operation: the entered sum with its currency, the hint as title,
 * the "all" text under it (a tap fills in the whole free sum) and the warning about the sum.
 * Each edit reaches onTextChange parsed (null for text that is no number).
 */
internal class InputSumCell(
    val input: InputSumVO,
    val onTextChange: (BigDecimal?) -> Unit,
    val onInputAllClick: () -> Unit,
) : BindableItem<AmountTextInputFieldAltBinding>(0) {

    /** Set while bind2 puts the state's own sum in the field, which the watcher then doesn't report back. */
    private var filling = false

    override fun getLayoutRes(): Int = R.layout.cell_operation_input_sum

    override fun createBinding(view: View): AmountTextInputFieldAltBinding =
        AmountTextInputFieldAltBinding(view as AmountTextInputField)

    override fun onHolderCreated(
        holderRef: BindableItem.HolderRef,
        cell: CellViewHolder<AmountTextInputFieldAltBinding>,
        binding: AmountTextInputFieldAltBinding,
    ) {
        // One watcher per view; it reports to the cell bound to the holder at the time of the edit.
        binding.rootView.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val bound = cell.cell as? InputSumCell ?: return
                if (bound.filling) return
                InitInputSumCallback(bound).invoke(s?.toString().orEmpty())
            }
        })
    }

    override fun bind2(binding: AmountTextInputFieldAltBinding, position: Int) {
        val field = binding.rootView
        field.setTitle(input.hint)
        field.setSuffix(input.currencySymbol.orEmpty())
        field.setSubtitleText(input.inputAllHint)
        field.setOnSubtitleClickListener { onInputAllClick() }
        // The text is replaced only when it holds another sum, so typing is not overwritten.
        val sum = input.inputSum
        val shown = field.getValueText()?.let { it.replace(',', '.').filterNot(Char::isWhitespace).toBigDecimalOrNull() }
        filling = true
        if (sum == null || sum.signum() == 0) {
            if (shown != null && shown.signum() != 0) field.setSilentlyValueText("")
        } else if (shown == null || shown.compareTo(sum) != 0) {
            field.setSilentlyValueText(sum.stripTrailingZeros().toPlainString())
        }
        filling = false
        val warning = when (input.warning) {
            OperationWarning.NONE -> null
            OperationWarning.SUM_EMPTY -> R.string.transfer_amount_is_empty_warn
            OperationWarning.NOT_ENOUGH_MONEY -> R.string.withdraw_dont_have_enouth_money
            OperationWarning.SUM_IIS_EXCEEDS -> R.string.block_transfer_from_iis_warn
        }
        if (warning == null) field.setNormalState() else field.setWarningStyle(field.context.getString(warning))
    }

    override fun isSameItem(other: BindableItem<*>): Boolean =
        other is InputSumCell
}
