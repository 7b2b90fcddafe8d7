/*
 * Connects ProfileSettingsFragment to the banner view model. It collects bannersState with a
 * ProfileSettingsBannerCollector, which writes directly into the fragment's binding.
 */
package inv.feature.profile.impl.presentation.delegate

import android.view.View
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment
import inv.feature.profile.impl.presentation.viewmodel.ProfileBannersViewModel
import kotlinx.coroutines.launch

internal class ProfileSettingsBannerDelegate(
    fragment: ProfileSettingsFragment
) : FragmentDelegate<ProfileSettingsFragment>(fragment) {

    private val viewModel by viewModel<ProfileBannersViewModel>()

    /**
     * Reloads banners on every pause, and the result reaches the field through the collector
     * launched in onViewCreated.
     */
    override fun onPause() {
        viewModel.loadBanners()
    }

    override fun onViewCreated(view: View) {
        // Collection starts only once the view exists, because the collector touches the
        // fragment's binding.
        viewLifecycleScope(fragment).launch {
            viewModel.bannersState.collect(ProfileSettingsBannerCollector(delegate = this@ProfileSettingsBannerDelegate))
        }
    }
}
