/*
 * Binds a list cell that pairs a validated money input with two chips for choosing between sum
 * entry and amount entry. bind2 adds a text watcher whose callback reports each change through
 * onAmountChanged and sets the input's description from the validation state and inputType. It
 * then restores the hint and the text, and checks the chip that matches inputType. Watchers are
 * cleared both on recycle and at the start of each bind, so a reused view keeps only the latest
 * cell's watcher.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import account.cards.ChipSelectionListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import databinding.LegacyIboParticipationSumAmountCellBinding
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.InputState
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.InputType
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.view.IboObreRex
import app.cells.BindableItem
import java.math.BigDecimal
import java.math.RoundingMode
import app.money2.Money2
import app.money2.format
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R

/**
 * All constructor values are read-only, so showing a new state means binding a new SumAmountCell.
 */
internal class SumAmountCell(
    val balance: Money2,
    val minAmount: BigDecimal,
    val maxAmount: BigDecimal,
    val sum: Money2,
    val inputText: String,
    val inputType: InputType,
    val hint: String,
    val errorText: String,
    val errorHint: String,
    val emptyDescription: String,
    val invalidDescription: String,
    val currency: String,
    val decimalPlaces: Int,
    val onAmountChanged: (String, BigDecimal) -> Unit,
    val onTypeChanged: (InputType) -> Unit,
) : BindableItem<LegacyIboParticipationSumAmountCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.legacy_ibo_participation_sum_amount_cell

    /**
     * Two cells count as the same item when they share class, sum and inputType; inputText, the
     * limits and the callbacks play no part.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as SumAmountCell
        if (sum != other.sum) return false
        return inputType == other.inputType
    }

    /**
     * Drops the input's watchers when the view is recycled, so the view stops calling this cell's
     * callbacks.
     */
    override fun onViewRecycled(binding: LegacyIboParticipationSumAmountCellBinding) {
        binding.input.clearTextWatchers()
    }

    override fun bind2(binding: LegacyIboParticipationSumAmountCellBinding, position: Int) {
        with(binding.input) {
            // Removes any watcher left by an earlier bind of this view, so one edit never fires
            // several callbacks.
            clearTextWatchers()
            // The callback first passes the raw message and balance.value to onAmountChanged in
            // every state, then picks the description.
            addValidatedTextWatcher(
                currency,
                decimalPlaces,
                minAmount,
                maxAmount
            ) { state, message ->
                onAmountChanged(message, balance.value)
                when (state) {
                    InputState.DEFAULT -> {
                        setDescription(emptyDescription)
                        setState(true)
                    }

                    InputState.NO_ERROR -> {
                        // Only this state parses message as a number; the other states show fixed
                        // texts.
                        val inputValue = BigDecimal(message)
                        val balanceValue = balance.value
                        setDescription(
                            when (this@SumAmountCell.inputType) {
                                // Shows how many whole multiples of balance.value fit in the
                                // input, rounded down: with balance.value 100, both 1050 and 1099
                                // give 10.
                                InputType.SUM_INPUT -> this@SumAmountCell.getContext2().getString(
                                    R.string.legacy_ibo_participation_description_calculated_amount,
                                    inputValue.divide(balanceValue, 0, RoundingMode.DOWN)
                                )

                                // Multiplies the input by balance.value and formats the result in
                                // balance's currency: 3 with balance.value 100 gives a formatted
                                // 300.
                                InputType.AMOUNT_INPUT -> Money2(
                                    balanceValue * inputValue, balance.currency
                                ).format()
                            }
                        )
                        setState(false)
                    }

                    InputState.MIN_ERROR -> {
                        setDescription(invalidDescription)
                        setState(true)
                    }

                    // Only the max error uses a clickable description, built from errorText and
                    // errorHint.
                    InputState.MAX_ERROR -> {
                        setClickableDescription(errorText, errorHint)
                        setState(false)
                    }
                }
            }
            setHint(this@SumAmountCell.hint)
            // Dots in the stored text are shown as commas, so 12.5 appears as 12,5.
            setInputTextValue(inputText.replace(".", ","))
        }

        when (inputType) {
            InputType.AMOUNT_INPUT -> binding.amountChip.isChecked = true
            InputType.SUM_INPUT -> binding.sumChip.isChecked = true
        }

        // The chip is checked before the listener is attached, so the listener reports only later
        // changes of the chip.
        val checkedChipId = binding.chips.checkedChipId
        binding.chips.setOnCheckedChangeListener(
            ChipSelectionListener(this)
        )
    }

    /**
     * Each required child is looked up by ID, and a NullPointerException naming the resource is
     * thrown if it is absent, so a layout without amount_chip, chips, input or sum_chip fails here
     * rather than at bind.
     */
    override fun createBinding(view: View): LegacyIboParticipationSumAmountCellBinding {
        val amountChipId = R.id.amount_chip
        val amountChip = ViewBindings.findChildViewById(view, amountChipId) as Chip? ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(amountChipId)}"
        )
        val chipsId = R.id.chips
        val chips = ViewBindings.findChildViewById(view, chipsId) as ChipGroup? ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(chipsId)}"
        )
        val inputId = R.id.input
        val input = ViewBindings.findChildViewById(view, inputId) as IboObreRex? ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(inputId)}"
        )
        val sumChipId = R.id.sum_chip
        val sumChip = ViewBindings.findChildViewById(view, sumChipId) as Chip? ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(sumChipId)}"
        )
        // The root view is cast to ConstraintLayout, so the layout's root must be one.
        return LegacyIboParticipationSumAmountCellBinding(
            view as ConstraintLayout,
            amountChip,
            chips,
            input,
            sumChip,
        )
    }
}
