/*
 * Turns each banner load result into the promo cell of the profile list. A success carrying a
 * promo banner logs a show event and inserts a cell whose click opens the banner's action URL in a
 * browser, but only when a URL is set. The list, fragment, router and analytics all come from the
 * owning ProfilePromoBannerDelegate.
 */
package inv.feature.profile.impl.presentation.delegate

import app.profile.tariff.ProfileBanners
import inv.coreui.extensions.openInBrowserSafely
import inv.feature.profile.impl.presentation.cell.ProfilePromoBannerCell
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import ui.ViewModelScopes.isLightTheme

internal class ProfilePromoBannerCollector(private val delegate: ProfilePromoBannerDelegate<*>) : FlowCollector<LoadResult<ProfileBanners>> {

    override suspend fun emit(value: LoadResult<ProfileBanners>) {
        if (value.isSuccess) {
            (value.value as ProfileBanners).promoBanner?.let {
                delegate.analytics.trackBannerShow()
                // The dark-theme flag is read from the fragment's context at insert time, so the
                // fragment must still be attached when a result arrives.
                delegate.bannerCells.insert(
                    ProfilePromoBannerCell(
                        it,
                        !isLightTheme(delegate.fragment.requireContext()),
                        onBannerClick = {
                            it.actionUrl?.let { actionUrl ->
                                delegate.promoRouter.trackBannerClick()
                                delegate.fragment.openInBrowserSafely(actionUrl)
                            }
                        }
                    ), true
                )
            }
        }
        // This check runs apart from the success branch; a failure held in the value empties the
        // banner list.
        if (value.value is LoadResult.Failure) {
            delegate.bannerCells.clear()
        }
    }
}
