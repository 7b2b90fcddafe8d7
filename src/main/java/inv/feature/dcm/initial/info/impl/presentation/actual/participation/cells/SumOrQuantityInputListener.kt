/*
 * Applies a SumOrQuantityCell input state to its binding, then reports the text and the value
 * holder's amount through onValueChanged.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import app.ui.binding7.ParticipationBinding

internal class SumOrQuantityInputListener(
    private val cell: SumOrQuantityCell,
    private val binding: ParticipationBinding,
) : (SumOrQuantityCell.InputState, String) -> Unit {
    override fun invoke(state: SumOrQuantityCell.InputState, text: String) {
        val value: String?
        val isInputMode: Boolean
        // DEFAULT clears focus, hides the keyboard, clears the shown text and leaves input mode.
        // TEXT_MODE shows the text in input mode, and WARNING_ON_KEYBOARD shows it outside input
        // mode.
        when (state) {
            SumOrQuantityCell.InputState.DEFAULT -> {
                binding.input.clearInputFocus()
                binding.input.setKeyboardVisible(false)
                cell.applyText(binding, null)
                isInputMode = false
            }
            SumOrQuantityCell.InputState.TEXT_MODE -> {
                cell.applyText(binding, text)
                isInputMode = true
            }
            SumOrQuantityCell.InputState.WARNING_ON_KEYBOARD -> {
                cell.applyText(binding, text)
                isInputMode = false
            }
        }
        // The callback receives the incoming text in every state, including DEFAULT, where the
        // field itself is cleared.
        value = text
        cell.applyFlag(binding, isInputMode)
        cell.onValueChanged(value, cell.valueHolder.amount)
    }
}
