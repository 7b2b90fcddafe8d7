package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import androidx.fragment.app.Fragment
import app.clicks2.ClickListeners.setThrottledClickListener
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel
import screen.ParticipateBuybackScreenBinding
import sheet.BottomSheetStateHolder

internal class ButtonsDelegate(
    private val viewModel: BuybackParticipateViewModel,
    internal val binding: ParticipateBuybackScreenBinding,
    private val stateHolder: BottomSheetStateHolder
) {
    fun bindFragment(fragment: Fragment) {
        binding.apply {
            // The initial state comes from o before the listener is attached, so this assignment
            // does not call setManualConfirm.
            checkAllCheckBox.isChecked = viewModel.o
            checkAllCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setManualConfirm(isChecked)
            }
            setThrottledClickListener({ stateHolder.hide() }, cancelButton)
        }
        // The checkbox is locked while j's state is visible.
        viewModel.j.observe(fragment.viewLifecycleOwner) { viewState ->
            binding.checkAllCheckBox.isEnabled = !viewState.isVisible
        }
        viewModel.h.observe(fragment.viewLifecycleOwner) { descriptor ->
            binding.confirmButton.text = descriptor.confirmActionText
        }
    }
}
