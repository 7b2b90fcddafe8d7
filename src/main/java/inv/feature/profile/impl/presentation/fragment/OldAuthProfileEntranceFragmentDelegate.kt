/*
 * Connects a profile entrance screen's biometric switch to a ViewModel and a biometric wrapper,
 * both taken from the delegate's Koin scope. onEntranceReady subscribes the fragment to the
 * ViewModel's event streams, and biometricEnabledState sets the switch. Switch changes go through
 * onCheckChanged to either the wrapper or the ViewModel's router. Each onResume builds a prompt
 * that reports to the ViewModel, and onDestroy clears the wrapper.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.profile.impl.presentation.fragment

import inv.coreui.alert.showAlert
import biometric.BiometricWrapper
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.presentation.viewmodel.OldAuthProfileEntranceViewModel
import inv.library.auth.impl.presentation.biometric.BiometricWrapperImpl
import profileui.ProfileObserver
import ru.melrano.investor.R
import org.koin.androidx.viewmodel.resolveViewModel

class OldAuthProfileEntranceFragmentDelegate(fragment: ProfileAuthEntranceFragment) :
    FragmentDelegate<ProfileAuthEntranceFragment>(fragment),
    ProfileEntranceFragment.EntranceActions {

    // Resolved from the delegate's scope against the host fragment's ViewModelStore.
    val viewModel: OldAuthProfileEntranceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Reading viewModelStore needs the fragment to be attached, so the first access to
        // viewModel must come after that.
        val viewModelStore = fragment.viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        resolveViewModel(
            OldAuthProfileEntranceViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first access is expected on a single
     * thread.
     */
    private val biometricWrapper: BiometricWrapper by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<BiometricWrapper>()
    }

    override fun onEntranceReady() {
        // Observers tied to viewLifecycleOwner are dropped when the view is destroyed, so this
        // must run only once the view exists.
        viewModel.cancelEventState.observe(fragment.viewLifecycleOwner, ProfileTokenErrorHandler(this, 1))
        viewModel.pinRequestEventState.observe(fragment.viewLifecycleOwner, ProfileEventConsumer(this, 0))
        viewModel.errorEventState.observe(fragment.viewLifecycleOwner, ProfileFilterCountConsumer(this, 0))
        viewModel.failureEventState.observe(fragment.viewLifecycleOwner, ProfileObserver(this, 0))
        viewModel.biometricEnabledState.observe(fragment.viewLifecycleOwner) {
            fragment.setChecked(it)
        }
    }

    override fun onCheckChanged(isChecked: Boolean) {
        // Branches in order: checked with isAvailable() true calls disable(). Checked with only
        // isEnabled() true calls router.enable(), unchecks the switch and shows the alert. Any
        // other case, including unchecking, calls router.enable().
        when {
            isChecked && biometricWrapper.isAvailable() -> biometricWrapper.disable()
            isChecked && biometricWrapper.isEnabled() -> {
                viewModel.router.enable()
                fragment.setChecked(isChecked = false)
                showBiometricNoneEnrolledError()
            }

            else -> viewModel.router.enable()
        }
    }

    override fun onResume() {
        // A new prompt is built on every resume against the current activity, and the ViewModel
        // receives its callbacks.
        val wrapper: BiometricWrapperImpl = biometricWrapper.createWrapper(fragment.requireActivity())
        wrapper.callbackReceiver = viewModel
        wrapper.createPrompt()
    }

    override fun onDestroy() {
        biometricWrapper.clear()
    }

    private fun showBiometricNoneEnrolledError() {
        fragment.showAlert(
            fragment.getString(R.string.authorization_biometrics_none_enrolled_title),
            fragment.getString(R.string.authorization_biometrics_none_enrolled_message),
            fragment.getString(R.string.alert_dialog_button_neutral),
            {}
        )
    }
}
