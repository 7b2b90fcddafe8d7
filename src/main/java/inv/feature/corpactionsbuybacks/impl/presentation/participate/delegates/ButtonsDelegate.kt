/*
 * Binds the bottom bar's confirm-all checkbox and its cancel and confirm buttons to the view
 * model. It locks them while progress is shown or while the chosen count can't be submitted.
 * Cancel only hides the bottom sheet; confirm hands off to the view model.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import androidx.fragment.app.Fragment
import app.clicks2.ClickListeners.setThrottledClickListener
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel
import screen.ParticipateBuybackScreenBinding
import sheet.BottomSheetStateHolder

class ButtonsDelegate(
    private val viewModel: BuybackParticipateViewModel,
    internal val binding: ParticipateBuybackScreenBinding,
    private val stateHolder: BottomSheetStateHolder
) {
    fun bindFragment(fragment: Fragment) {
        binding.apply {
            // The stored value is set before the listener is attached, so this first assignment
            // doesn't call setManualConfirm back.
            checkAllCheckBox.isChecked = viewModel.isManualConfirm
            checkAllCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setManualConfirm(isChecked)
            }
            setThrottledClickListener({ stateHolder.hide() }, cancelButton)
            setThrottledClickListener({ viewModel.confirm() }, confirmButton)
        }
        viewModel.progressState.observe(fragment.viewLifecycleOwner) { viewState ->
            binding.checkAllCheckBox.isEnabled = !viewState.isVisible
        }
        // Confirm is enabled only for a non-null, non-error descriptor with a positive
        // currentCount. For example, currentCount 0 or a null descriptor leaves it disabled.
        viewModel.countState.observe(fragment.viewLifecycleOwner) { descriptor ->
            binding.confirmButton.isEnabled = descriptor != null && !descriptor.isError && descriptor.currentCount > 0
        }
        viewModel.loadState.observe(fragment.viewLifecycleOwner, ButtonsDelegateSubscribeUI1(this))
        val validateUi = ButtonsDelegateSubscribeUI2(this, fragment)
        // Null validation states are dropped before they reach the handler.
        viewModel.validateState.observe(fragment.viewLifecycleOwner) { state -> state?.let(validateUi) }
    }
}
