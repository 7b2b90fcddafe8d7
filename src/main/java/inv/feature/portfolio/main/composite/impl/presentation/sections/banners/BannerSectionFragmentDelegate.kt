/*
 * Shows one banner section inside a composite fragment by registering a HeaderedItemList in the
 * cell container at construction and filling it once the delegate is attached. Both view models
 * are resolved from the parent fragment's store, so delegates whose fragments share that parent
 * share those instances. On attach, banners are reloaded for the section's known places, and three
 * collectors start. One clears the banner once the promo delegate reports it seen, one reports the
 * banner as selected when the pager reaches this page, and one renders matching state updates.
 * bannerContent carries the displayed banner between those collectors.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.composite.impl.presentation.sections.banners

import ui.ViewModelScopes
import inv.requkler.cell.CellContainer
import inv.requkler.cell.add
import app.cells.HeaderedItemList
import app.cms2.CmsPlaceHandler
import app.feedback4.CalsaNor
import app.settings.ThemeSettings
import app.ui.clicks.FragmentActionHandler
import common.result2.Result2
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.lifecycle.ViewModelStoreOwner
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioBannerSection
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioItemContentPageFragment
import inv.feature.portfolio.promo.presentation.cell.PromoBannerCell
import inv.feature.portfolio.promo.presentation.cell.ServiceBannerCell
import inv.feature.portfolio.promo.presentation.delegate.CalsaNorViewModel
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.launch
import sections.SectionData

class BannerSectionFragmentDelegate(
    host: CompositeHost,
    cellContainer: CellContainer,
    section: PortfolioBannerSection
) : CompositeFragmentDelegate(host) {

    private val service by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ThemeSettings>()
    }
    internal val appConfig by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<CmsPlaceHandler>()
    }
    internal val viewModel: BannerSectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // requireParentFragment throws if the fragment has no parent, so this lazy must only be
        // read once the fragment is attached to one.
        val vmOwner = host.fragment.requireParentFragment() as ViewModelStoreOwner
        resolveViewModel(
            BannerSectionViewModel::class,
            vmOwner.viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }
    internal val promoDelegate: CalsaNorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val vmOwner = host.fragment.requireParentFragment() as ViewModelStoreOwner
        resolveViewModel(
            CalsaNorViewModel::class,
            vmOwner.viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }
    internal val sectionAdapter: HeaderedItemList = HeaderedItemList()

    init {
        // The adapter is added at construction, so the section's slot exists in the container
        // before any banner arrives.
        cellContainer.add(sectionAdapter)
        sectionAdapter.refreshVisibility()
        sectionAdapter.setListCallback(
            FragmentActionHandler(this@BannerSectionFragmentDelegate, 5)
        )
    }

    // Reading viewModel here creates it together with the delegate.
    private val places: List<Place> = viewModel.run {
        // Place values that map to UNKNOWN are dropped, so the list can be empty when no
        // configured place is recognised.
        section.content.places.map { Place.fromValue(it) }.filter { it != Place.UNKNOWN }
    }

    internal val viewPagerPosition by lazy(LazyThreadSafetyMode.NONE) {
        (host as PortfolioItemContentPageFragment).viewPagerPosition
    }

    /**
     * Null means no banner is currently displayed in sectionAdapter.
     */
    internal var bannerContent: CalsaNor? = null
    internal var attached = false

    override fun onAttachDelegate() {
        attached = true
        val seenBanners = promoDelegate.seenBanners
        // Every attach reloads, passing the banners promoDelegate has recorded as seen.
        viewModel.reloadBanners(places, seenBanners)

        val context = host.fragment.context
        // The result is the tablet check, or false with no context; the appTheme read does not
        // affect it.
        val currentTheme = context?.let {
            service.appTheme
            ViewModelScopes.isTablet(it)
        } ?: false
        // A second reload happens only when the flag changed, e.g. stored false but now true; the
        // new flag is then saved.
        if (currentTheme != viewModel.isBannersLoaded) {
            viewModel.reloadBanners(places, promoDelegate.seenBanners)
        }
        viewModel.isBannersLoaded = currentTheme

        requireCoroutineScope().launch {
            promoDelegate.bannerEventsFlow.collect { seenPreviewItems ->
                if (bannerContent?.previewItem in seenPreviewItems) {
                    sectionAdapter.clear()
                    bannerContent = null
                }
            }
        }

        requireCoroutineScope().launch {
            promoDelegate.position.collect { position ->
                if (position.toInt() == viewPagerPosition) {
                    // Emissions for this page after onDetachDelegate are ignored through this
                    // flag.
                    if (attached.not()) return@collect
                    promoDelegate.selectBanner(bannerContent, viewPagerPosition, viewModel::onShow)
                }
            }
        }

        requireCoroutineScope().launch {
            viewModel.state.collect { sectionData ->
                val newSectiondata = when {
                    // A state tagged UNKNOWN is rewritten with this section's places so it passes
                    // the filter below; states for other place lists are skipped.
                    sectionData.places?.contains(Place.UNKNOWN) == true -> {
                        SectionData(sectionData.state, places)
                    }
                    else -> {
                        sectionData
                    }
                }
                if (newSectiondata.places != places) return@collect
                val value = newSectiondata.state.value
                if (value is Result2.Failure) {
                    sectionAdapter.clear()
                    bannerContent = null
                } else {
                    // Any value that is not a Failure must be a CalsaNor, or the cast throws.
                    val content = value as CalsaNor
                    bannerContent = content
                    // SERVICE_PORTFOLIO_TOP gets a service cell, and every other place gets a
                    // promo cell.
                    when (content.place) {
                        Place.SERVICE_PORTFOLIO_TOP ->
                            sectionAdapter.insert(ServiceBannerCell(content.previewItem), true)
                        else ->
                            sectionAdapter.insert(PromoBannerCell(content.previewItem), true)
                    }
                }
            }
        }
    }

    override fun onDetachDelegate() {
        // Only the flag changes here; the collectors launched on attach are not cancelled by this
        // method.
        attached = false
    }
}
