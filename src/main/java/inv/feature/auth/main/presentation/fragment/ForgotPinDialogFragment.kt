/*
 * Bottom-sheet dialog for PIN help whose content and actions depend on whether bank card
 * registration is enabled in the injected settings. On view creation it starts a connection check
 * that sets whether the help button is enabled. It then chooses the subtitle text and style and
 * the click handlers based on that setting. Every dismissal is reported to the injected listener.
 */
package inv.feature.auth.main.presentation.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import auth.callbacks.AuthListener
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.auth.main.databinding.AuthMainDialogPinHelpBinding
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.viewmodel.ForgotPinViewModel
import kotlinx.coroutines.launch
import auth.flags.AuthSettings
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.clicks.DispatchingClickListener
import inv.coreui.fragment.injectUnsafe

class ForgotPinDialogFragment : BaseBottomSheetDialogScopeFragment(R.layout.auth_main_dialog_pin_help) {
	override val dependencies: List<AuthMainFeatureModule> = listOf(AuthMainFeatureModule)
	private val binding: AuthMainDialogPinHelpBinding by ViewBindingDelegate(AuthMainDialogPinHelpBinding::bind)
	val viewModel by viewModel<ForgotPinViewModel>()
	val dismissHandler: AuthListener by injectUnsafe()
	private val authSettings: AuthSettings by injectUnsafe()
	/**
	 * Built with this fragment when the fragment is constructed; its navigation observation starts
	 * only from the help-button click in the card-registration branch.
	 */
	private val dropPinDelegate = DropPinFragmentDelegate(this)

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Called after the base dismissal, whether the dialog closed through the cancel button or
		// some other way.
		dismissHandler.onDestroy()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The help button stays enabled only if the connection check does not fail
		lifecycleScope.launch {
			// Until this coroutine finishes, the button keeps its enabled state from the layout;
			// any exception from the check counts as a failure.
			binding.pinHelpButton.isEnabled =
				runCatching { viewModel.connectionChecker.ensureConnected() }.isSuccess
		}
		val binding = binding
		val subtitle = binding.pinHelpSubtitle
		val cancelButton = binding.pinHelpCancelButton
		// The cancel button is shown only when card registration is enabled, which is also the
		// only branch that gives it a click handler.
		cancelButton.isGone = !authSettings.isBankCardRegistrationEnabled()
		val isRegistered = authSettings.isBankCardRegistrationEnabled()
		if (isRegistered) {
			subtitle.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Secondary)
			subtitle.text = getString(R.string.auth_main_pin_help_card_reg_subtitle)
			binding.pinHelpButton.setOnClickListener {
				dropPinDelegate.observeNavigation()
			}
			cancelButton.setOnClickListener {
				dismiss()
			}
		} else {
			subtitle.text = getString(R.string.auth_main_pin_help_subtitle_new)
			subtitle.setTextAppearance(R.style.TextAppearance_DS_Body2_Secondary)
			// Without card registration, the help button logs out, back to the login screen, instead of
			// resetting the PIN.
			binding.pinHelpButton.setOnClickListener(DispatchingClickListener(this, 2))
		}
	}
}
