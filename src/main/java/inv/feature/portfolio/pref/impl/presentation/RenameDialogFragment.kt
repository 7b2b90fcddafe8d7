/*
 * Shows a bottom-sheet dialog for renaming an agreement, prefilled with the current account name
 * from the screen arguments. A text watcher checks each edit against a name pattern, switching the
 * hint or warning subtitle, the error state and the save button's enabled state. Save removes that
 * watcher, locks the field, shows loading and stores the trimmed name through the view model's
 * source. The dialog closes when the view model's results flow emits any value.
 */
package inv.feature.portfolio.pref.impl.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bundle.BundleCompat
import app.chat.presentation.ChatResultViewModel
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.coreui.fragment.viewBinding
import inv.feature.portfolio.pref.api.navigation.RenameDialogScreen
import inv.feature.portfolio.pref.impl.databinding.FragmentRenameBinding
import inv.feature.portfolio.pref.impl.di.PortfolioPreferencesFeatureImpl
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R

class RenameDialogFragment :
    BaseBottomSheetDialogScopeFragment(R.layout.fragment_rename) {

    override val dependencies: List<PortfolioPreferencesFeatureImpl> = listOf(
        PortfolioPreferencesFeatureImpl
    )

    /**
     * Fails with an exception if the arguments lack a parcelable under this key; the lazy value
     * has no synchronization, so it must be read from one thread.
     */
    private val screen: RenameDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", RenameDialogScreen::class.java)
        )
    }

    private val viewModel: ChatResultViewModel by viewModel()
    private val binding by viewBinding(FragmentRenameBinding::bind)

    // Latin, Cyrillic, digits and punctuation; the name must not start with a space
    private val namePattern =
        "^[-.,;:!?a-zA-Zа-яА-ЯёЁ\\d][- .,;:!?a-zA-Zа-яА-ЯёЁ\\d]*$".toRegex()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nameValidator = object : TextWatcher {

            override fun afterTextChanged(nameEdited: Editable?) {
                // The whole text must match, so empty text fails: " abc" fails on its leading
                // space, while "abc " passes and has its trailing space removed on submit.
                namePattern.matches(nameEdited.toString()).let {
                    binding.renameEditField.setSubtitleText(
                        when (it) {
                            true -> R.string.rename_dialog_help
                            else -> R.string.rename_dialog_warning
                        }
                    )
                    when (it) {
                        true -> binding.renameEditField.clearError()
                        else -> binding.renameEditField.showError()
                    }
                    binding.renameSaveButton.button.isEnabled = it
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        }

        // The name is set before the watcher is attached, so this initial value is not validated.
        binding.renameEditField.setValueText(screen.accountName)
        binding.renameSaveButton.setOnButtonClickListener {
            submitRename(binding, nameValidator)
        }
        binding.renameEditField.addTextWatcher(nameValidator)

        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner
            .lifecycleScope
            .launch {
                viewModel.results.collect(DismissCollector())
            }
    }

    private fun submitRename(binding: FragmentRenameBinding, validator: TextWatcher) {
        binding.run {
            // Detaching first keeps later edits from re-enabling the save button while the request
            // runs.
            renameEditField.removeTextWatcher(validator)
            renameEditField.disable()
            renameSaveButton.run {
                startLoading()
                button.isEnabled = false
            }

            val agreementNumber = screen.agreementNumber
            // Null if the field has no text.
            val newAgreementName = renameEditField.getValueText()?.trimEnd()?.toString()
            // NonCancellable lets the store call run to completion even if the scope is cancelled
            // after it starts.
            viewModel.viewModelScope.launch(NonCancellable) {
                viewModel.source.store(agreementNumber, newAgreementName)
            }
        }
    }

    private inner class DismissCollector : FlowCollector<Any?> {
        /**
         * The emitted value is ignored; dismissAllowingStateLoss closes the dialog even after the
         * state has been saved.
         */
        override suspend fun emit(value: Any?) {
            binding.renameSaveButton.stopLoading()
            dismissAllowingStateLoss()
        }
    }
}
