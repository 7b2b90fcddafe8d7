/*
 * Shows a promo banner section inside a composite market screen, driven by the state flow of
 * MarketPromoBannerViewModel. On attach it requests the promo and collects publicState. A
 * successful promo becomes a spacer plus a banner cell. A successful null or a failure clears the
 * list. The first non-loading state releases await(). The view model keeps the last dark-theme
 * flag across attaches, so a theme change triggers a reload. The host lifecycle sets the spacer
 * margin on start and clears feedback tracking on stop.
 */
package inv.feature.market.main.composite.presentation.sections.calsanor

import ui.ViewModelScopes
import c51.CompositeSection
import app.settings.ThemeSettings
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.openUrlSafely
import inv.feature.market.promo.di.MarketCalsaNorFeatureImpl
import inv.feature.market.promo.presentation.cell.MarketPromoBannerCell
import inv.feature.market.promo.presentation.viewmodel.MarketPromoBannerViewModel
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.launch
import app.result2.LoadResult
import ru.melrano.investor.R
import app.cells.HeaderedItemList
import app.feedback4.CalsaNor
import app.feedback4.FeedbackEventFactory.createEvent
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import scope.injectUnsafe
import inv.feature.market.main.composite.presentation.sections.setItems
import inv.feature.market.main.composite.presentation.sections.notifyChanged

internal class CalsaNorFragmentDelegate(
    host: CompositeHost,
    history: HistoryBase,
) : CompositeFragmentDelegate(host), CompositeSection {
    /**
     * The list is placed into history only when history is a SingleCellGroup; with any other
     * container the adapter is built but never attached.
     */
    private val adapter: HeaderedItemList = HeaderedItemList().also { (history as? SingleCellGroup)?.setCell(it) }
    private val waitable = WaitableImpl()
    private val viewModel by viewModel<MarketPromoBannerViewModel>()
    private var largeMargin: Int = 0
    private val tracker by injectUnsafe<ThemeSettings>()


    override val dependencies: List<MarketCalsaNorFeatureImpl>
        get() = listOf(MarketCalsaNorFeatureImpl)

    /**
     * Suspends until waitable.signal() runs in the collector, which happens on the first emission
     * that is not LoadResult.Loading.
     */
    override suspend fun await() = waitable.await()

    override fun onAttachDelegate() {
        viewModel.getCalsaNor()
        requireCoroutineScope().launch {
            // Collection runs in the delegate's coroutine scope, so each emission rebuilds or
            // clears the list for as long as that scope is active.
            viewModel.publicState.collect { result ->
                val calsaNor = result.value
                if (result.isSuccess) {
                    // A successful result whose value is null goes to the else branch and empties
                    // the section instead of showing a banner.
                    val promo = calsaNor as CalsaNor?
                    if (promo != null) {
                        // largeMargin is read at emission time, so a state that arrives before
                        // onHostStarting builds the spacer with 0.
                        adapter.setItems(listOf(
                            SpaceCell(largeMargin, 1),
                            MarketPromoBannerCell(
                                promo.previewItem,
                                {
                                    // Shown callback: reports a SHOWN feedback event for this
                                    // promo's preview item.
                                    viewModel.feedbackTracker.submitFeedback(
                                        createEvent(
                                            promo,
                                            FeedbackEvent.FeedbackType.SHOWN
                                        ),
                                        promo.previewItem
                                    )
                                },
                                {
                                    // Click callback: reports the start first, then opens the link
                                    // only when preview, link and its inner link are all non-null.
                                    viewModel.sendStartedFeedback(promo)
                                    promo.previewItem.preview?.link?.link?.let { link ->
                                        host.fragment.openUrlSafely(link)
                                    }
                                },
                                {
                                    // Close callback: empties the section, marks the view model as
                                    // blocked and reports a CLOSE event.
                                    adapter.clear()
                                    viewModel.blocked = true
                                    viewModel.feedbackTracker.submitFeedback(
                                        createEvent(
                                            promo,
                                            FeedbackEvent.FeedbackType.CLOSE
                                        ),
                                        promo.previewItem
                                    )
                                })
                        ), true)
                    } else {
                        adapter.clear()
                        adapter.notifyChanged()
                    }
                }
                // A failure empties the section and still counts as loaded, so await() is released
                // by the check below.
                if (calsaNor is LoadResult.Failure) {
                    adapter.clear()
                    adapter.notifyChanged()
                }
                if (calsaNor !is LoadResult.Loading) waitable.signal()
            }
        }
        // Reload the promo content when the dark theme state changes
        with(viewModel) {
            // Without a context, for example when the fragment is detached, the theme is treated
            // as light (false).
            val appTheme = host.fragment.context?.let {
                tracker.appTheme
                ViewModelScopes.isDarkTheme(it)
            } ?: false
            // A null cachedFlag means no theme has been recorded yet, so only the first value is
            // stored; loadCalsaNor already ran above. Later attaches reload only if the
            // dark-theme state differs from the stored one.
            if (appTheme != cachedFlag) {
                if (cachedFlag != null) {
                    getCalsaNor()
                }
                cachedFlag = appTheme
            }
        }
    }

    override fun onHostStarting() {
        // The margin is read from resources only when the host starts and is cached for later
        // emissions.
        largeMargin = host.fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_large)
    }

    override fun onHostStopping() {
        // Pending feedback tracking is dropped each time the host stops.
        viewModel.feedbackTracker.clear()
    }
}
