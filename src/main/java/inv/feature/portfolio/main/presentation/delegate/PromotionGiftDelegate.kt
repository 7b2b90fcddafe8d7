/*
 * Shows a portfolio section of promotion gifts, driven by a view model resolved in the fragment's
 * Koin scope and tied to the fragment's lifecycle callbacks. onCreate sets the section header and
 * routes clicks, and onResume and onPause start and cancel the view model's price updates.
 * onViewCreated turns each combined state into product cells, requests loading, and may reload
 * when a promotion result comes back. Product clicks log analytics and open an asset deep link,
 * and banner clicks with the PROGRESS action open the sale conditions screen.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.presentation.delegate

import promotions.PromotionEventTracker as AnalyticsTracker
import android.view.View
import app.cells.BindableItem
import app.cells.ItemClickListener as ClickListener
import app.cells.HeaderedItemList
import app.gift.convert.GiftProductCellListConverter
import deeplink2.DeepLinks
import androidx.fragment.app.setFragmentResultListener
import inv.coreui.cell.RequklerProductCell
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.coreui.cell.HeaderCell
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.promotions.api.domain.model.ButtonAction
import inv.feature.promotions.api.presentation.cell.PortfolioPromotionBannerCell
import inv.feature.promotions.api.presentation.navigation.SaleConditionsScreen
import kotlinx.coroutines.launch
import portfolio.promotion.PortfolioPromotionVO as PromotionGifts
import ru.melrano.investor.R
import agreement.coordinator.ScopedViewModelFactory
import common.result2.Result2
import app.currency3.UiHelpers
import unnamed.CommonUtils2
import org.koin.androidx.viewmodel.resolveViewModel

class PromotionGiftDelegate<F>(
    fragment: F
) : FragmentDelegate<F>(
    fragment
) where F : BaseScopeFragment, F : ScopedViewModelFactory {

    /**
     * Bound to the fragment's ViewModelStore, so the instance lasts as long as that store. NONE
     * lazies are not synchronized, so first access from two threads could build it twice.
     */
    private val viewModel: PromotionGiftViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PromotionGiftViewModel::class,
            this.fragment.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    private val converter: GiftProductCellListConverter by lazy(LazyThreadSafetyMode.NONE) {
        // requireContext throws if the fragment is detached, so the first use of the converter
        // must happen while it is attached.
        scope.get<GiftProductCellListConverter> { UiHelpers.createList(fragment.requireContext()) }
    }

    private val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsTracker>() }

    /**
     * Has no backing field, so every access calls fragment.create again.
     */
    private val promotionSection: HeaderedItemList
        get() = fragment.create(PortfolioSectionType.PROMOTION_GIFTS) as HeaderedItemList

    private val showPromotionBanners = false

    override fun onCreate() {
        promotionSection.refreshVisibility()
        promotionSection.setHeader(HeaderCell(fragment.getString(R.string.gift_in_asset)))
        promotionSection.listener = object : ClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, data: Any?) = handleClick(item, view)
        }
    }

    override fun onResume() {
        viewModel.startUpdatingPromotionPrice()
    }

    override fun onPause() {
        // Stops price updates while the fragment is not resumed, then drops the reference to the
        // cancelled job.
        viewModel.priceUpdateJob?.cancel()
        viewModel.priceUpdateJob = null
    }

    override fun onViewCreated(view: View) {
        fragment.viewLifecycleScope.launch {
            // Collection runs in the view lifecycle scope, so it ends with the view and restarts
            // on the next onViewCreated.
            viewModel.combinedState.collect { state ->
                val event = state.value

                // Idle clears the section. Any other value is cast to PromotionGifts, and a value
                // of another type would throw ClassCastException.
                when (event) {
                    is Result2.Idle -> promotionSection.clear()
                    else -> {
                        val result = event as PromotionGifts

                        // Show events are sent only while isTailEmpty is true. Later emissions
                        // that find the tail filled send nothing.
                        if (promotionSection.isTailEmpty) {
                            result.gifts.forEach {
                                analytics.onPortfolioPromotionsShow(
                                    endIndicator = if (viewModel.promotionEligibility.getGiftsInPortfolioEndIndicator()) {
                                        it.warningHint != null
                                    } else {
                                        null
                                    },
                                    promotionName = it.promotionId
                                )
                            }
                        }

                        val gifts = converter.convert(result)
                        val items = buildList {
                            if (showPromotionBanners && viewModel.promotionEligibility.getBannerGiftsInPortfolio()) {
                                val banners = result.banners.map {
                                    PortfolioPromotionBannerCell(it.second, it.first)
                                }
                                addAll(banners)
                            }

                            // Every cell except the last gets true. With three gifts, indices 0
                            // and 1 get true and index 2 gets false. A single gift gets false.
                            val products = gifts.mapIndexed { index, item ->
                                if (gifts.size > 1 && index < gifts.size - 1) {
                                    RequklerProductCell(
                                        cellData = item,
                                        true
                                    )
                                } else {
                                    RequklerProductCell(
                                        cellData = item,
                                        false
                                    )
                                }
                            }
                            addAll(products)
                        }

                        // The spacer is always appended, even when there are no gifts.
                        val spacer = SpaceCell(
                            fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium),
                            1
                        )
                        promotionSection.replaceWithDiff(items + spacer, false)
                    }
                }
            }
        }

        // Loading is requested on every view creation, whatever the flags checked below say.
        viewModel.loadPromotions()

        if (!viewModel.promotionEligibility.isPromotionsEnabled() ||
            !viewModel.promotionEligibility.getFeedbackConnection()
        ) return // Если один из флагов выключен/недоступен, то мы не слушаем промоакции после их успешного / не успешного использования

        // Any non-null PROMOTION_SUCCESS string triggers a reload. A result without that key is
        // ignored.
        fragment.setFragmentResultListener("PROMOTION_RESULT") { _, bundle ->
            val result = bundle.getString("PROMOTION_SUCCESS")

            if (result != null) viewModel.loadPromotions()
        }
    }

    private fun handleClick(item: BindableItem<*>, view: View?) {
        when (item) {
            is RequklerProductCell -> {
                val instrumentId = item.cellData.instrumentId
                // Cells without an instrument id do nothing. The click event is logged only when a
                // price is cached for the instrument, but navigation happens either way.
                instrumentId?.let { instId ->
                    viewModel.priceByInstrument[instId]?.let { prc ->
                        analytics.onPortfolioPromotionsClick(prc, instId.ticker, item.cellData.instrumentIsin.orEmpty())
                    }
                    // The asset screen is addressed by ticker and class code, with the main type
                    // fixed to stock_and_dr.
                    val uri = DeepLinks.createBaseBuilder()
                        .authority("asset")
                        .appendQueryParameter("main_type", "stock_and_dr")
                        .appendQueryParameter("ticker", instId.ticker)
                        .appendQueryParameter("classcode", instId.classcode)
                        .build()
                    UiHelpers.openUri(fragment, uri)
                }
            }

            is PortfolioPromotionBannerCell -> {
                // Banners with any action other than PROGRESS ignore clicks.
                if (item.promotion.action == ButtonAction.PROGRESS) {
                    val name = item.name

                    analytics.onPortfolioPromotionBannerClick(name)
                    // Navigation uses the router found among the fragment's parents, and passes
                    // PORTFOLIO as the source.
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment), SaleConditionsScreen(name,
                        "PORTFOLIO"
                    ))
                }
            }
        }
    }
}
