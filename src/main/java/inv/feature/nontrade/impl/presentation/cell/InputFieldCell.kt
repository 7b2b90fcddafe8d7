package inv.feature.nontrade.impl.presentation.cell

import android.view.View
import app.bindings.AmountFieldsBinding
import app.input2.InputTextVO
import inv.design.components.editable.AmountTextInputField
import java.math.BigDecimal
import app.amount.input2.AmountEditorActionListener as AmountEditorListener
import listeners.AmountWatcher
import ru.melrano.investor.R
import app.cells.BindableItem
import androidx.viewbinding.ViewBinding

/**
 * Amount input cell. Every bind shows the item's state; typed amounts go to onAmountChanged.
 */
internal class InputFieldCell(
    private val item: InputTextVO,
    private val onAmountChanged: (amount: BigDecimal) -> Unit,
    @JvmField
    val onSubtitleClick: () -> Unit
) : BindableItem<ViewBinding>(0) {
    private val layoutId = R.layout.cell_input_text
    override fun createBinding(view: View): ViewBinding {
        val field = view as AmountTextInputField
        return AmountFieldsBinding(field, field)
    }

    override fun bindWithPayloads(binding: ViewBinding, position: Int, payloads: List<Any?>) {
        with(binding as AmountFieldsBinding) {
            // Full setup runs only when there is no payload or the first one is null. Otherwise
            // only the state is shown again.
            if (payloads.firstOrNull() == null) {
                with(amountTo) {

                    background = null
                    setTitle(context.getString(R.string.ds_sum))
                    setIntegerPartLength(12)
                    setSubtitleActive(true)
                    setLineMode(true)
                    setInputTextBackground(R.drawable.bg_round_bubble)
                    setPadding(resources.getDimensionPixelSize(R.dimen.spacer_4), 0, resources.getDimensionPixelSize(R.dimen.spacer_4), 0)
                    inputLayout.setPadding(
                        resources.getDimensionPixelSize(R.dimen.spacer_16),
                        0,
                        resources.getDimensionPixelSize(R.dimen.spacer_16),
                        0
                    )
                    setEnableCloseIconImage(false)
                    titleView.setPadding(resources.getDimensionPixelSize(R.dimen.spacer_8), 0, resources.getDimensionPixelSize(R.dimen.spacer_8), 0)
                    setTextTitleStyle(0)
                    setOnEditorActionListener(AmountEditorListener(this))
                    setOnSubtitleClickListener { onSubtitleClick.invoke() }
                    addTextWatcher(AmountWatcher(
                        this,
                        this,
                        this@InputFieldCell
                    ))
                }
            }
            // Posted so the state is shown after the bind.
            amountTo.post {
                showState(item)
            }
        }
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        (binding as AmountFieldsBinding)
    }

    /**
     * Returns the other cell's InputTextVO.
     */
    override fun getChangePayload(other: BindableItem<*>): Any = (other as InputFieldCell).item

    override fun getLayoutRes(): Int = layoutId

    /** The amount typed into the field (see AmountWatcher). */
    internal fun onAmountInput(amount: BigDecimal) = onAmountChanged(amount)

    /**
     * Shows the field's state: the currency as suffix, the hint, the text to put in (or a cleared
     * field), and the line under it: a critical warning in the warning style, otherwise the
     * "All" label that fills in the whole balance when tapped.
     */
    private fun AmountFieldsBinding.showState(state: InputTextVO) = with(amountTo) {
        state.currencySymbol?.let { setSuffix(it) }
        setHintText(state.hintText)
        if (state.shouldClearData) {
            clearValue()
        }
        state.inputText?.let { setSilentlyValueText(it) }
        if (state.isWarningTextCritical) {
            setWarningStyle(state.warningText)
        } else {
            setWarningStyle(null)
            setSubtitleText(state.warningText)
        }
    }
}
