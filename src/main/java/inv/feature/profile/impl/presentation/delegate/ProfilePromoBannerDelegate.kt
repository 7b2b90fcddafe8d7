/*
 * Binds the banner view model to a fragment's promo banner list. Once the view exists, it collects
 * bannersState through a ProfilePromoBannerCollector. That collector reads bannerCells, fragment,
 * promoRouter and analytics back from this delegate, which is why those members are internal.
 */
package inv.feature.profile.impl.presentation.delegate

import app.profile.analytics.ProfileAnalytics
import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.presentation.viewmodel.ProfileBannersViewModel
import kotlinx.coroutines.launch

internal class ProfilePromoBannerDelegate<F : BaseScopeFragment>(
    fragment: F,
    internal val bannerCells: HeaderedItemList,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    private val viewModel by viewModel<ProfileBannersViewModel>()
    internal val promoRouter by injectUnsafe<ProfileAnalytics>()
    internal val analytics by injectUnsafe<ProfileAnalytics>()

    /**
     * Each pause asks for banners again, and the new state reaches the list through the collector
     * started in onViewCreated.
     */
    override fun onPause() {
        viewModel.loadBanners()
    }

    override fun onViewCreated(view: View) {
        // This launches on every onViewCreated call, so each new view gets its own collector.
        viewLifecycleScope(fragment).launch {
            viewModel.bannersState.collect(ProfilePromoBannerCollector(delegate = this@ProfilePromoBannerDelegate))
        }
    }
}
