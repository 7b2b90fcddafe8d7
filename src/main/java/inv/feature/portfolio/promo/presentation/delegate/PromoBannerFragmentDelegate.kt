/*
 * Shows a promo banner in the host fragment's top section, using a banner view model and a shared
 * holder view model that are both resolved from the parent fragment. onViewCreated starts loading
 * and launches collectors tied to the view lifecycle. One collector turns section state into a
 * banner cell, one clears the cell when the shown banner is closed, and, when the feature flag is
 * on, one reports a shown banner when the pager reaches this page. currentPromo is the state these
 * collectors share, and visible gates the report.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.promo.presentation.delegate

import android.view.View
import portfolio.agreement.model.PromoBannerClickHandler
import portfolio.agreement.model.SectionData
import app.cells.HeaderedItemList
import app.cms2.CmsPlaceHandler
import ui.ViewModelScopes
import app.portfolio.PortfolioFormatter as PortfolioPromoContentFeatureFlag
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import inv.feature.portfolio.promo.di.PortfolioCalsaNorFeatureImpl
import inv.feature.portfolio.promo.presentation.cell.PromoBannerCell
import inv.feature.portfolio.promo.presentation.cell.ServiceBannerCell
import inv.feature.sbercmsservice.api.domain.models.Place
import app.feedback4.CalsaNor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import common.result2.Result2
import androidx.lifecycle.lifecycleScope
import agreement.coordinator.ScopedViewModelFactory
import app.settings.ThemeSettings
import org.koin.androidx.viewmodel.resolveViewModel

internal class PromoBannerFragmentDelegate<F>(
    fragment: F,
    private val themeSettings: ThemeSettings,
    @JvmField internal val cmsPlaceHandler: CmsPlaceHandler,
    private val agreementInfo: AgreementCoordinatorInfo?,
    @JvmField internal val pageIndex: Int?
) : FragmentDelegate<F>(fragment) where F : BaseScopeFragment, F : ScopedViewModelFactory {

    override val dependencies: List<PortfolioCalsaNorFeatureImpl> = listOf(PortfolioCalsaNorFeatureImpl)
    /**
     * Resolved from the parent fragment's ViewModelStore with this delegate's Koin scope, so it
     * outlives this fragment's view. The lazy uses no locking, so it must only be touched from one
     * thread.
     */
    val viewModel: PromoBannerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PromoBannerViewModel::class,
            fragment.requireParentFragment().viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    private val featureToggle: PortfolioPromoContentFeatureFlag
        by lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    val calsaNorHolder: CalsaNorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CalsaNorViewModel::class,
            fragment.requireParentFragment().viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    /**
     * Must be initialised before bannerSection, whose apply block attaches this handler as a
     * decorator.
     */
    private val bannerClickHandler = PromoBannerClickHandler(this, fragment)
    @JvmField internal var currentPromo: CalsaNor? = null
    @JvmField
    internal val bannerSection =
        fragment.create<HeaderedItemList>(PortfolioSectionType.TOP_BANNER)
            .apply { addDecorator(bannerClickHandler) }
    @JvmField internal var visible = false

    override fun onCreate() {
        bannerSection.refreshVisibility()
    }

    override fun onStop() {
        visible = false
    }

    override fun onViewCreated(view: View) {
        // With the flag on, loading is tied to agreementInfo and the close and pager collectors
        // start. With it off, loading gets null and neither collector runs.
        if (isFeatureEnabled()) {
            viewModel.loadBanners(calsaNorHolder.seenBanners, agreementInfo)
            fragment.viewLifecycleScope.launch { subscribeToClosedBanners() }
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                subscribeToViewPagerCallback()
            }
        } else {
            viewModel.loadBanners(calsaNorHolder.seenBanners, null)
        }
        // State is collected in both branches.
        fragment.viewLifecycleScope
            .launch { subscribeBanner(viewModel.state) }
        val context = fragment.context
        // With no attached context, the layout counts as non-tablet.
        val tablet = if (context != null) {
            themeSettings.appTheme
            ViewModelScopes.isTablet(context)
        } else {
            false
        }
        val seenBanners = calsaNorHolder.seenBanners
        // Banners are reloaded only when the device layout flag changes
        if (viewModel.loading != tablet) {
            viewModel.loadBanners(seenBanners, agreementInfo)
        }
        // loading keeps the last tablet flag. If it held false on a tablet, loadBanners runs a
        // second time above and loading becomes true, so the next onViewCreated skips that extra
        // load.
        viewModel.loading = tablet
    }

    fun isFeatureEnabled(): Boolean {
        return featureToggle.isAvailable()
    }

    private suspend fun subscribeBanner(stateFlow: Flow<SectionData>) {
        stateFlow
            .map {
                // With the flag on, a state without an agreement is tagged with this delegate's
                // agreementInfo. For example, with agreementInfo A, a state with null is kept as
                // A, while a state with B is dropped by the filter below. With the flag off, every
                // state passes unchanged.
                if (!isFeatureEnabled() || it.agreement != null)
                    it
                else
                    SectionData(
                        state = it.state,
                        agreement = agreementInfo
                    )
            }.filter {
                !isFeatureEnabled() ||
                        it.agreement == agreementInfo
            }.map { it.state }
            .collect {
                val value = it.value
                // Idle means no banner, so the section and currentPromo are both emptied.
                if (value is Result2.Idle) {
                    bannerSection.clear()
                    currentPromo = null
                } else {
                    // Any non-Idle value is taken to be CalsaNor. Another type throws
                    // ClassCastException.
                    val promo = value as CalsaNor
                    currentPromo = promo
                    // SERVICE_PORTFOLIO_TOP gets the service cell, and every other place gets the
                    // promo cell.
                    val cell = when (promo.place) {
                        Place.SERVICE_PORTFOLIO_TOP -> ServiceBannerCell(promo.previewItem)

                        else -> PromoBannerCell(promo.previewItem)
                    }
                    bannerSection.insert(cell, true)
                }
            }
    }

    private suspend fun subscribeToClosedBanners() {
        calsaNorHolder.bannerEventsFlow
            .collect {
                // Each emission is a collection of closed preview items. The section is cleared
                // only if it holds the preview of the banner now shown.
                if (currentPromo?.previewItem in it) {
                    bannerSection.clear()
                    currentPromo = null
                }
            }
    }

    private suspend fun subscribeToViewPagerCallback() {
        // A null pageIndex rejects every position, so no banner is ever reported.
        calsaNorHolder.position.filter {
            pageIndex != null && it == pageIndex
        }.collect {
            // Reports only while visible is true, which onStop resets. It passes currentPromo,
            // which may be null, and trackBannerShown as the callback.
            if (visible) {
                calsaNorHolder.selectBanner(
                    currentPromo,
                    pageIndex,
                    viewModel::trackBannerShown
                )
            }
        }
    }

}
