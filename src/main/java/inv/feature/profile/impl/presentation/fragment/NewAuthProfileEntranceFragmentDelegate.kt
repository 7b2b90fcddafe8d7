/*
 * Drives the biometric toggle on the profile entrance screen, linking a view model's LiveData to
 * the fragment's switch, button and progress indicator. The view model and biometric helper are
 * each created lazily without thread synchronization, on first access, so they must be touched on
 * one thread. onCreate binds the biometric wrapper and seeds the switch from stored preferences.
 * onEntranceReady attaches the observers. onCheckChanged then turns each user toggle into
 * biometric initialization or a router finish.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.profile.impl.presentation.fragment

import inv.coreui.alert.showAlert
import app.biometric2.BiometricAuth
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.presentation.viewmodel.NewAuthProfileEntranceViewModel
import progress.showProgress
import ru.melrano.investor.R
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.activity.s_2

class NewAuthProfileEntranceFragmentDelegate(fragment: ProfileAuthEntranceFragment) :
    FragmentDelegate<ProfileAuthEntranceFragment>(fragment), ProfileEntranceFragment.EntranceActions {

    /**
     * Created from the fragment's viewModelStore and the delegate's scope on first access, which
     * is normally onCreate; every method here then works on this one instance.
     */
    private val newAuthProfileViewModel: NewAuthProfileEntranceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            NewAuthProfileEntranceViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    /**
     * Resolved from the same scope only when .value is first read.
     */
    private val biometricHelperLazy = lazy(LazyThreadSafetyMode.NONE) {
        scope.get(BiometricAuth::class, null, null) as BiometricAuth
    }

    /**
     * Observers use viewLifecycleOwner, so this must run after the fragment's view exists, and
     * they detach when that view is destroyed.
     */
    override fun onEntranceReady() {
        newAuthProfileViewModel.internetErrorLiveData.observe(
            fragment.viewLifecycleOwner,
            ProfileEntranceConnectionHandler(this, 0)
        )
        newAuthProfileViewModel.biometricErrorLiveData.observe(
            fragment.viewLifecycleOwner,
            ProfileBiometricsLockoutHandler(this, 0)
        )
        newAuthProfileViewModel.biometricLockoutLiveData.observe(
            fragment.viewLifecycleOwner,
            ProfileLockoutPermanentHandler(this)
        )
        newAuthProfileViewModel.authFailureLiveData.observe(
            fragment.viewLifecycleOwner,
            ProfileTokenErrorHandler(this, 0)
        )
        newAuthProfileViewModel.isBiometricEnabledLiveData.observe(
            fragment.viewLifecycleOwner,
        ) { isEnable ->
            fragment.setChecked(isEnable)
        }

        newAuthProfileViewModel.isButtonEnabledLiveData.observe(
            fragment.viewLifecycleOwner,
        ) { isButtonEnabled ->
            fragment.setEnabled(isButtonEnabled)
        }

        newAuthProfileViewModel.isLoadingLiveData.observe(
            fragment.viewLifecycleOwner
        ) { isLoading ->
            fragment.showProgress(isLoading)
        }
    }

    /**
     * A null stored flag counts as disabled, so the switch starts unchecked unless the flag is
     * exactly true.
     */
    override fun onCreate() {
        biometricHelperLazy.value.createWrapper(newAuthProfileViewModel).apply {
            bindTo(fragment)
        }

        // Начальное состояние
        newAuthProfileViewModel.isBiometricEnabledLiveData.value =
            newAuthProfileViewModel.authPreferences.getStoredFlag() == true
    }

    override fun onCheckChanged(isChecked: Boolean) {
        // The button is disabled on every toggle; only the init branch leaves it disabled in this
        // method.
        newAuthProfileViewModel.isButtonEnabledLiveData.value = false
        val biometricHelper = biometricHelperLazy.value
        val isBiometricAvailable = biometricHelper.isAvailable()

        // Example: isChecked=false reaches else whether or not biometrics are available; only a
        // checked switch depends on availability.
        when {
            isChecked && isBiometricAvailable -> {
                // Начинаем инициализацию - показываем лоадер
                newAuthProfileViewModel.isLoadingLiveData.value = true
                // Loader stays on and the button stays disabled; this method does not reset either
                // in this branch.
                biometricHelper.init(newAuthProfileViewModel.cipherOperation.getCipher())
            }

            isChecked && !isBiometricAvailable -> {
                newAuthProfileViewModel.router.finish()
                // Through the observer set in onEntranceReady, this flips the switch back to
                // unchecked.
                newAuthProfileViewModel.isBiometricEnabledLiveData.value = false
                newAuthProfileViewModel.isButtonEnabledLiveData.value = true
                fragment.showAlert(
                    fragment.getString(R.string.authorization_biometrics_none_enrolled_title),
                    fragment.getString(R.string.authorization_biometrics_none_enrolled_message),
                    fragment.getString(R.string.alert_dialog_button_neutral),
                    {},
                    null,
                    null,
                )
            }

            else -> {
                // Unchecking needs no biometric call, so the button is re-enabled at once.
                newAuthProfileViewModel.router.finish()
                newAuthProfileViewModel.isButtonEnabledLiveData.value = true
            }
        }
    }
}
