/*
 * Shows the prelogin help layout and gives two of its views throttled click handling. The short
 * phone entry is reached through its own layout binding and gets a ClickHandler. The foreign entry
 * comes from the main binding and gets a ProfileClickListener. Both handlers are built from this
 * fragment and a number.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import click.dispatch.ClickHandler
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.databinding.FmtProfilePreloginHelpBinding
import inv.feature.profile.impl.databinding.SberPhoneLayoutBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import profileui.ProfileClickListener
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate

internal class ProfilePreloginHelpFragment : BaseScopeFragment(R.layout.fmt_profile_prelogin_help) {

    override val dependencies: List<ProfileFeatureImpl> = listOf(ProfileFeatureImpl.INSTANCE)

    private val binding by ViewBindingDelegate(FmtProfilePreloginHelpBinding::bind)
    private val sberPhoneBinding by ViewBindingDelegate(SberPhoneLayoutBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both listeners are attached only after the base setup, once the view exists and the
        // bindings can reach it.
        super.onViewCreated(view, savedInstanceState)
        ClickListeners.setThrottledClickListener(ClickHandler(this, 3), sberPhoneBinding.phoneShort)
        ClickListeners.setThrottledClickListener(ProfileClickListener(this, 2), binding.foreign)
    }
}
