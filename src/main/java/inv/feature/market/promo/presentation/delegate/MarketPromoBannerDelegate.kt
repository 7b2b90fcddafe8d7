/*
 * Shows one promo banner in a list adapter, driven by the view model's state flow. onCreate reads
 * the spacing and starts the first load. onViewCreated collects the state and either rebuilds the
 * adapter with a spacer and a banner cell, or clears it on null data or failure, and reports the
 * loading status to the notifier. The banner's shown and close callbacks submit feedback events
 * through the view model's tracker, and its click callback sends started feedback. The current
 * dark-theme value is compared with the flag cached in the view model, and the banner reloads when
 * the theme has changed.
 */
package inv.feature.market.promo.presentation.delegate

import android.view.View
import app.cells.HeaderedItemList
import app.feature.FragmentActionDelegate
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.openUrl
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.market.promo.di.MarketCalsaNorFeatureImpl
import inv.feature.market.promo.presentation.cell.MarketPromoBannerCell
import inv.feature.market.promo.presentation.viewmodel.MarketPromoBannerViewModel
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import kotlinx.coroutines.launch
import notifications.Notifier
import app.feedback4.FeedbackEventFactory
import app.feedback4.CalsaNor
import app.result2.LoadResult
import ru.melrano.investor.R
import app.settings.ThemeSettings
import utils.ViewModelScopes

class MarketPromoBannerDelegate(
    fragment: BaseScopeFragment,
    private val adapter: HeaderedItemList,
    private val deviceChecker: ThemeSettings,
) : FragmentActionDelegate<BaseScopeFragment>(fragment) {
    override val dependencies: List<app.di.module.DiModule> = listOf(MarketCalsaNorFeatureImpl)

    private val viewModel by viewModel<MarketPromoBannerViewModel>()
    private val notifier by injectUnsafe<Notifier>()

    /**
     * Stays 0 until onCreate runs, and is used as the spacer cell's width.
     */
    private var spacing = 0

    override fun onCreate() {
        spacing = fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_large)
        viewModel.getCalsaNor()
    }

    override fun onStart() {
        // Empties the feedback tracker each time the fragment starts.
        viewModel.feedbackTracker.clear()
    }

    override fun onViewCreated(view: View) {
        fragment.viewLifecycleScope.launch {
            viewModel.publicState.collect { result ->
                val state = result.value
                if (state is LoadResult.Loading) {
                    // A Loading state reports not-loaded to the notifier.
                    notifyLoading(false)
                }
                if (result.isSuccess) {
                    // A success can carry a null value; in that case the else branch clears the
                    // list but still reports loaded.
                    val value = state as CalsaNor?
                    if (value != null) {
                        adapter.replaceWithDiff(listOf(
                            SpaceCell(width = spacing, height = 1),
                            MarketPromoBannerCell(
                                value.previewItem,
                                {
                                    val event = FeedbackEventFactory.createEvent(value, FeedbackEvent.FeedbackType.SHOWN)
                                    viewModel.feedbackTracker.submitFeedback(event, value.previewItem)
                                },
                                {
                                    viewModel.sendStartedFeedback(value)
                                    // The URL opens only when every link along the chain is
                                    // non-null; the started feedback is sent either way.
                                    value.previewItem.preview?.link?.link?.let {
                                        fragment.openUrl(it)
                                    }
                                },
                                {
                                    // Closing removes the banner from the list and sets blocked on
                                    // the view model before it records the close event.
                                    adapter.clear()
                                    viewModel.blocked = true
                                    val event = FeedbackEventFactory.createEvent(value, FeedbackEvent.FeedbackType.CLOSE)
                                    viewModel.feedbackTracker.submitFeedback(event, value.previewItem)
                                },
                            ),
                        ), true).also {
                            // Reports loaded only after the diff has been applied.
                            notifyLoading(true)
                        }
                    } else {
                        adapter.clear()
                        notifyLoading(true)
                    }
                }
                if (state is LoadResult.Failure) {
                    adapter.clear()
                    notifyLoading(true)
                }
            }
        }

        // Reload the banner when the theme differs from the one it was loaded with
        val model = viewModel
        val context = fragment.context
        // Without a context the theme counts as light.
        val isDarkTheme = if (context != null) {
            deviceChecker.getAppTheme()
            ViewModelScopes.isDarkTheme(context)
        } else {
            false
        }
        // On the first call cachedFlag is null, so it is only stored, because onCreate has already
        // loaded. Later, for example with cached false and dark true, the banner reloads and true
        // is stored.
        if (isDarkTheme != model.cachedFlag) {
            if (model.cachedFlag != null) {
                model.getCalsaNor()
            }
            model.cachedFlag = isDarkTheme
        }
    }

    override fun handleAction() {
        viewModel.getCalsaNor()
    }

    private fun notifyLoading(value: Boolean) {
        // Loading status is keyed by this delegate's class.
        notifier.setLoaded(MarketPromoBannerDelegate::class, value)
    }
}
