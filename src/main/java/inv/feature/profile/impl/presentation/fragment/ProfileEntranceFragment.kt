/*
 * Builds the entrance settings screen with a fingerprint checkbox and a change-PIN action. While
 * the fragment is constructed it picks the new or old auth delegate from AuthSettings and attaches
 * it. Checkbox changes and the view-ready signal go to that delegate through EntranceActions.
 * setChecked and setEnabled update the checkbox from outside.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import auth.flags.AuthSettings
import feature.DependencyProvider
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.databinding.FmtProfileEntranceBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import unnamed.findConveyRouterInParents
import unnamed.goBack
import kotlin.reflect.KProperty

class ProfileEntranceFragment :
    ProfileAuthEntranceFragment(R.layout.fmt_profile_entrance), DependencyProvider {

    override val dependencies = listOf(ProfileFeatureImpl.INSTANCE)

    private val binding by ViewBindingDelegate(FmtProfileEntranceBinding::bind)
    /**
     * The lazy is read at once, so AuthSettings is resolved during construction and the delegate
     * choice is fixed for this instance.
     */
    private val delegate: FragmentDelegate<ProfileAuthEntranceFragment> =
        when (lazy(LazyThreadSafetyMode.NONE) { scope.get<AuthSettings>() }.value.isNewAuthEnabled()) {
            true -> NewAuthProfileEntranceFragmentDelegate(this)
            false -> OldAuthProfileEntranceFragmentDelegate(this)
        }

    init {
        // Runs after the property initializers, so the delegate is already chosen.
        attachDelegates(delegate)
    }

    override fun setChecked(isChecked: Boolean) = with(binding) {
        checkboxFingerprint.setCheck(isChecked)
    }

    override fun setEnabled(isEnabled: Boolean) = with(binding) {
        checkboxFingerprint.setEnable(isEnabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Back goes through the convey router found in the parent fragments, not through the
            // NavController.
            toolbar.setNavigationOnClickListener { findConveyRouterInParents().goBack() }
            checkboxFingerprint.apply {
                setVisibility(View.VISIBLE)
                // The cast throws ClassCastException if the chosen delegate does not implement
                // EntranceActions; the same holds for onEntranceReady, which runs after the
                // listeners are set.
                setCheckChangeListener { _, isChecked ->
                    (delegate as EntranceActions).onCheckChanged(isChecked)
                }
            }
            // Throttled to limit repeated taps; opens PIN creation in update mode.
            setThrottledClickListener({ openChangePin() }, textChangePin)
            (delegate as EntranceActions).onEntranceReady()
        }
    }

    /**
     * Contract that both delegates are cast to for checkbox changes and the ready signal.
     */
    interface EntranceActions {
        fun onEntranceReady()
        fun onCheckChanged(checked: Boolean)
    }

    companion object {
        /** The delegated properties: binding, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(ProfileEntranceFragment::binding)
    }
}
