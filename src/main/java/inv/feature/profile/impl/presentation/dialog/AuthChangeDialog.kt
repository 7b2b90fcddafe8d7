/*
 * Bottom sheet with one main action: a tap on its main button calls the view model's logout, and
 * an optional cancel button only dismisses the sheet. A single AuthSettings flag, read in
 * onViewCreated, decides two things: whether the cancel button is visible, and which of two sets
 * of title, subtitle and button texts is shown. The settings object is taken lazily from the
 * fragment's scope, so it is resolved only when the view is first set up.
 */
package inv.feature.profile.impl.presentation.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import auth.flags.AuthSettings
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.auth.main.presentation.fragment.DropPinFragmentDelegate
import inv.feature.profile.impl.databinding.DialogAuthChangeBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.viewmodel.AuthChangeDialogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import viewtools.setThrottledClickListener

class AuthChangeDialog : BaseBottomSheetDialogScopeFragment(R.layout.dialog_auth_change) {

    override val dependencies: List<ProfileFeatureImpl> = listOf(ProfileFeatureImpl.INSTANCE)

    private val vm: AuthChangeDialogViewModel by viewModel()

    private val binding by ViewBindingDelegate(DialogAuthChangeBinding::bind)

    /**
     * Resolved from the scope on first access. LazyThreadSafetyMode.NONE skips locking, which
     * holds only while the value is read from one thread, as onViewCreated does.
     */
    private val pinSettings: AuthSettings by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    private val dropPinDelegate = DropPinFragmentDelegate(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the flag is off, the cancel button is hidden and the main button is the only
        // control.
        binding.authChangeCancelButton.isVisible = pinSettings.isBankCardRegistrationEnabled()
        // With PIN settings enabled the dialog shows the PIN help texts instead of the auth change texts
        if (pinSettings.isBankCardRegistrationEnabled()) {
            binding.authChangeTitle.text = getString(R.string.auth_main_pin_help_title)
            // Each branch sets its own subtitle style, Footnote1 here and Body2 below, so the
            // style always matches the text chosen.
            binding.authChangeSubtitle.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Secondary)
            binding.authChangeSubtitle.text = getString(R.string.auth_main_pin_help_card_reg_subtitle)
            binding.authChangeButton.text = getString(R.string.auth_main_pin_help_button_title)
        } else {
            binding.authChangeTitle.text = getString(R.string.profile_dialog_auth_change_title)
            binding.authChangeSubtitle.text = getString(R.string.profile_dialog_auth_change_subtitle)
            binding.authChangeSubtitle.setTextAppearance(R.style.TextAppearance_DS_Body2_Secondary)
            binding.authChangeButton.text = getString(R.string.profile_dialog_auth_change_button)
        }
        binding.authChangeButton.setThrottledClickListener {
            vm.logout()
        }
        binding.authChangeCancelButton.setOnClickListener {
            dismiss()
        }
    }
}
