package app.listeners

import android.net.Uri
import android.os.Parcelable

import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs

import app.cells.BindableItem

import app.clicks2.ResourceText

import app.cms.CmsSelectionItem

import app.events.click.ClickEvent

import app.reports.model.ReportHint
import app.reports.model.ReportsData

import app.result2.LoadResult

import bpiconfig.BpiConfigSource

import app.contentapi.send


import marketanalytics.MarketAnalytics
import inv.feature.market.main.composite.presentation.sections.instrumentscarousel.InstrumentsCarouselFragmentDelegate

import meltenor.state.ViewEffect

import inv.coreui.extensions.openInBrowserSafely
import inv.feature.corpactionscoreui.presentation.cells.MelteNorSimpleTextCell
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.VelnoTroButtonCell
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.api.presentation.VelnoTroSelveRioScreen
import inv.feature.corpactionsreports.impl.domain.main.models.filters.ReportFilterType
import inv.feature.corpactionsreports.impl.presentation.ReportCreationScreen
import inv.feature.corpactionsreports.impl.presentation.ReportsFilterMainScreen
import inv.feature.corpactionsreports.impl.presentation.main.VelnoTroReportsMainFragment
import inv.feature.corpactionsreports.impl.presentation.main.cell.HistoryErrorCell
import inv.feature.corpactionsreports.impl.presentation.main.cell.ReportDepoHintsCell
import inv.feature.corpactionsreports.impl.presentation.main.filters.cell.ReportsHeaderFilterListCell
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells.IboCancelOrderButtonCell
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments.IboCancelOrderFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.navigation.IboCancelOrderConfirmScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel
import inv.feature.feed.analytics.api.SectionElement
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.impl.presentation.cell.HorizontalRecyclerCell
import inv.feature.feed.composite.impl.presentation.renderer.PublicationPreviewFragmentDelegateLogic
import inv.feature.help.faq.api.presentation.navigation.HelpFaqAnswerScreen
import inv.feature.help.faq.api.presentation.navigation.HelpFaqCategoryQuestionsScreen
import inv.feature.history.api.presentation.cell.HistoryItemCell
import inv.feature.market.analytics.api.model.MarketTab
import inv.feature.market.main.composite.presentation.sections.cmsmarketselection.CmsMarketBottomDelegate
import inv.feature.market.main.composite.presentation.sections.cmsmarketselection.CmsMarketSelectionViewModel
import inv.feature.portfolio.main.composite.impl.presentation.sections.stories.StoriesSectionFragmentDelegate
import inv.feature.portfolio.promo.presentation.delegate.CalsaNorViewModel
import inv.feature.portfolio.promo.presentation.delegate.StoriesFragmentDelegate
import inv.feature.portfolio.promo.presentation.delegate.StoriesViewModel
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import inv.library.analytics.api.domain.logEventPairs
import inv.library.composite.ui.CompositeBottomSheetDialogFragment
import inv.network.entity.portfolio.OperationHistoryItem

import preview2.PreviewItem

import storykeys.ShownStoryKey

import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

import share.app.navigation.TutorialsScreen


import app.currency3.UiHelpers

import unnamed.CommonUtils2

import java.util.EnumMap
import votinganswers.CumulativeAnswer

/**
 * Routes cell events to one of several screen handlers, chosen by kind, with target as the
 * receiver the chosen handler casts to. Each handler then switches on the click name or the cell
 * type. Events whose kind, click name or cell type matches no branch are ignored, with no error.
 */
class CellActionDispatcher(
    val target: Any,
    val kind: Int,
) : CellActionListener {

    /**
     * Kinds 0 to 9 have their own handlers. Any other value, negative ones included, treats the
     * target as a CompositeBottomSheetDialogFragment. Only kinds 1 (the reports main screen), 6 (the market's bottom CMS collections), 7 (the market carousel) 8 (the portfolio stories section) and 9 (the promo stories delegate) are here;
     * the other kinds and the else wait, unchanged, in wip/src/main/java/app/listeners/CellActionDispatcherOutlines.kt.
     */
    override fun onEvent(cell: BindableItem<*>, click: String, args: CellEventArgs) {
        // Only kinds 1, 6, 7, 8 and 9 have branches here; any other kind matches nothing and the
        // event is dropped. The when is a statement, so it need not be exhaustive.
        when (kind) {
            // The cast throws ClassCastException if target is not of the type this kind expects,
            // so kind and target must be built as a matching pair.
            1 -> reportsMain(target as VelnoTroReportsMainFragment, cell, click, args)
            6 -> cmsSelection(target as CmsMarketBottomDelegate, cell, click, args)
            7 -> ibChips(target as InstrumentsCarouselFragmentDelegate, cell, click, args)
            8 -> stories(target as StoriesSectionFragmentDelegate, cell, click, args)
            9 -> storiesBlock(target as StoriesFragmentDelegate<*>, cell, click, args)
        }
    }

    /**
     * Handles story preview cells in the portfolio stories section. CLICK opens a story, SHOW
     * records a first display, and SCROLL saves the list position for a place. The click name is
     * the only selector; cell is not read.
     */
    private fun stories(target: StoriesSectionFragmentDelegate, cell: BindableItem<*>, click: String, args: CellEventArgs) {
        when (click) {
            "CLICK" -> {
                // args[0] is expected to be the tapped preview and args[1] its position. If either
                // is missing or has another type, the safe casts give null and the whole click is
                // skipped.
                val item = args.getOrNull(0) as? PreviewItem
                val position = args.getOrNull(1) as? Int

                if (item != null && position != null) {
                    val viewModel = target.viewModel
                    val place = Place.PORTFOLIO_STORY
                    val placeName = place.value
                    val storyId = item.id.toInt()
                    // Place.value may be null. Then only the click tracking is skipped; navigation
                    // below still runs, passing that null place as screenPlace.
                    if (placeName != null) {
                        viewModel.analytics.trackStoryClick(storyId, placeName)
                    }
                    // The router is found by walking up from the host's fragment, so this must run
                    // while the fragment is attached to its parents.
                    val router = CommonUtils2.findConveyRouterInParents(target.host.getFragment())
                    val screenPlace = place.value
                    val cachedService = target.cachedService.value as BpiConfigSource
                    UiHelpers.navigateTo(
                        router,
                        TutorialsScreen.StoryScreen(screenPlace, position, cachedService.sourceId())
                    )
                }
            }

            "SHOW" -> {
                // A SHOW event without a PreviewItem in args[0] ends the handler at once.
                val storyItem = args.getOrNull(0) as? PreviewItem ?: return
                val viewModel = target.viewModel
                val shownStories = (target.calsaNorViewModel.value as CalsaNorViewModel).shownStories
                // Feedback and analytics are sent only the first time a story is shown
                if (shownStories.add(ShownStoryKey(storyItem.id, storyItem.campaignId))) {
                    val place = Place.PORTFOLIO_STORY
                    val event = FeedbackEvent(
                        storyItem.id,
                        storyItem.templateId,
                        place,
                        FeedbackEvent.FeedbackType.SHOWN,
                    )
                    // Feedback is sent before analytics. Both use the fixed place PORTFOLIO_STORY,
                    // whatever section actually showed the story.
                    viewModel.feedbackRepository.send(event, storyItem)
                    val placeName = place.value
                    val storyId = storyItem.id.toInt()
                    if (placeName != null) {
                        viewModel.analytics.trackStoryShown(storyId, placeName)
                    }
                }
            }

            "SCROLL" -> {
                // args[0] names the place whose scroll state changed, and args[1] is the saved
                // list state. The state may be null or of another type; null is then stored for
                // that place.
                val place = args.getOrNull(0) as? Place
                val state = args.getOrNull(1) as? Parcelable

                if (place != null) {
                    val calsaNorViewModel = target.calsaNorViewModel.value as CalsaNorViewModel
                    // A new map instance is set so that the state flow emits the change
                    calsaNorViewModel.placeStates.apply {
                        // EnumMap accepts null values, so a missing state overwrites an earlier
                        // one with null instead of removing the entry. Only the given place
                        // changes; the other entries are copied as they are.
                        val modifiedMap = EnumMap(value).apply { put(place, state) }
                        value = modifiedMap
                    }
                }
            }
        }
    }

    /**
     * Same three events as stories, for the promo stories delegate. The view model comes from
     * storiesViewModel, the router from target.fragment, and the source id from dataService. The
     * seen-stories set and place states still come from calsaNorViewModel.
     */
    private fun storiesBlock(target: StoriesFragmentDelegate<*>, cell: BindableItem<*>, click: String, args: CellEventArgs) {
        when (click) {
            "CLICK" -> {
                val item = args.getOrNull(0) as? PreviewItem
                val position = args.getOrNull(1) as? Int

                // Nothing happens unless args[0] is a PreviewItem and args[1] is an Int.
                if (item != null && position != null) {
                    val storiesViewModel = target.storiesViewModel.value as StoriesViewModel
                    val place = Place.PORTFOLIO_STORY
                    val placeName = place.value
                    val storyId = item.id.toInt()
                    if (placeName != null) {
                        storiesViewModel.analytics.trackStoryClick(storyId, placeName)
                    }
                    // Here the router search starts at the delegate's own fragment, not at a host
                    // fragment.
                    val router = CommonUtils2.findConveyRouterInParents(target.fragment)
                    val screenPlace = place.value
                    val bpiConfigSource = target.dataService.value as BpiConfigSource
                    UiHelpers.navigateTo(
                        router,
                        TutorialsScreen.StoryScreen(screenPlace, position, bpiConfigSource.sourceId())
                    )
                }
            }
            "SHOW" -> {
                // A SHOW event without a PreviewItem in args[0] returns immediately.
                val storyItem = args.getOrNull(0) as? PreviewItem ?: return
                val viewModel = target.storiesViewModel.value as StoriesViewModel
                val shownStories = (target.calsaNorViewModel.value as CalsaNorViewModel).shownStories
                // Feedback and analytics are sent only the first time a story is shown
                if (shownStories.add(ShownStoryKey(storyItem.id, storyItem.campaignId))) {
                    val place = Place.PORTFOLIO_STORY
                    val event = FeedbackEvent(
                        storyItem.id,
                        storyItem.templateId,
                        place,
                        FeedbackEvent.FeedbackType.SHOWN,
                    )
                    // Feedback and analytics for a first display follow the same order and place
                    // as in the section handler.
                    viewModel.feedbackRepository.send(event, storyItem)
                    val placeName = place.value
                    val storyId = storyItem.id.toInt()
                    if (placeName != null) {
                        viewModel.analytics.trackStoryShown(storyId, placeName)
                    }
                }
            }
            "SCROLL" -> {
                val place = args.getOrNull(0) as? Place
                val state = args.getOrNull(1) as? Parcelable

                if (place != null) {
                    // The scroll state is written into the same placeStates flow that the section
                    // handler uses, keyed by place.
                    val calsaNorViewModel = target.calsaNorViewModel.value as CalsaNorViewModel
                    // A new map instance is set so that the state flow emits the change
                    calsaNorViewModel.placeStates.apply {
                        val modifiedMap = EnumMap(value).apply { put(place, state) }
                        value = modifiedMap
                    }
                }
            }
        }
    }

    /**
     * Handles the market's bottom CMS collection cells. CLICK opens the item's deeplink and tracks
     * the banner click; SCROLL sends shown feedback for each visible item.
     */
    private fun cmsSelection(target: CmsMarketBottomDelegate, cell: BindableItem<*>, click: String, args: CellEventArgs) {
        when (click) {
            "CLICK" -> {
                // Only args[0] is read. A null first argument, or one that is not a
                // CmsSelectionItem, ends the click with nothing opened or tracked.
                val item = args.first() ?: return
                val cmsItem = item as? CmsSelectionItem ?: return

                val uri = cmsItem.deeplink
                // The deeplink string is parsed as is. The banner click is tracked after the open
                // call, and it reports the same raw string together with the campaign id as text.
                UiHelpers.openUri(target.host.getFragment(), Uri.parse(uri))
                val analytics = target.bottomService.value as MarketAnalytics
                analytics.trackBannerClick(Place.MARKET_CMS_BOTTOM.value, cmsItem.campaignId.toString(), uri)

            }

            "SCROLL" -> {
                // Each argument that is a CmsSelectionItem gets one shown-feedback call, and
                // others are skipped. Repeats are not filtered here, so an item passed twice is
                // reported twice.
                args.forEach {
                    (it as? CmsSelectionItem)?.let {
                        val viewModel = target.viewModel
                        viewModel.sendShownFeedback(it, Place.MARKET_CMS_BOTTOM)
                    }
                }
            }
        }
    }

    /**
     * Maps each instrument chip in the market carousel to a market root screen and a tab event.
     * For example, BONDS_CLICK opens MarketRootScreen with fragment "ALL_BOND" and tracks
     * MarketTab.BOND. Click names other than these four are ignored.
     */
    private fun ibChips(target: InstrumentsCarouselFragmentDelegate, cell: BindableItem<*>, click: String, args: CellEventArgs) {
        when (click) {
            "STOCKS_CLICK" -> {
                // Navigation happens first; the tab-opened event is tracked only after
                // navigateForward returns.
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(target.host.getFragment()),
                    MarketRootScreen(fragment = "ALL_STOCK")
                )
                val service = target.service.value as MarketAnalytics
                service.trackTabOpened(MarketTab.STOCK)
            }

            "CURRENCIES_CLICK" -> {
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(target.host.getFragment()),
                    MarketRootScreen(fragment = "ALL_CURRENCIES")
                )
                val service = target.service.value as MarketAnalytics
                service.trackTabOpened(MarketTab.CURRENCY)
            }

            "BONDS_CLICK" -> {
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(target.host.getFragment()),
                    MarketRootScreen(fragment = "ALL_BOND")
                )
                val service = target.service.value as MarketAnalytics
                service.trackTabOpened(MarketTab.BOND)
            }

            "FUNDS_CLICK" -> {
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(target.host.getFragment()),
                    MarketRootScreen(fragment = "ALL_FUND")
                )
                val service = target.service.value as MarketAnalytics
                service.trackTabOpened(MarketTab.FUNDS)
            }
        }
    }

    /**
     * Handles the reports main screen, choosing by cell type. The click name matters only for
     * ReportDepoHintsCell. The router search starts at the reports fragment itself.
     */
    private fun reportsMain(target: VelnoTroReportsMainFragment, cell: BindableItem<*>, click: String, args: CellEventArgs) {
        when (cell) {
            is MelteNorSimpleTextCell -> {
                // Only a cell whose state id is a ReportType opens report creation for that type.
                // Any other id is ignored.
                when (val payload = cell.state.id) {
                    is ReportType -> {
                        val router = CommonUtils2.findConveyRouterInParents(target)
                        CommonUtils2.navigateForward(router, ReportCreationScreen(payload))
                    }
                }
            }

            is ReportsHeaderFilterListCell -> {
                // An event with no args comes from the header itself and opens the filter screen.
                // An event with args asks to remove the filter named by the first one.
                if (args.isEmpty()) {
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(target), ReportsFilterMainScreen.instance)
                } else {
                    // If args[0] is not a ReportFilterType, nothing changes.
                    val removeType = args.firstOrNull() as? ReportFilterType
                    if (removeType != null) {
                        val viewModel = target.viewModel
                        val sessionRepo = viewModel.mapper
                        val newSession = sessionRepo.getCurrentSession().let {
                            // The when is an expression over the enum, so it covers every filter
                            // type. Set filters are cleared to empty sets, and the period filter
                            // to null. For example, STATUS resets only statusFilter and leaves the
                            // type, account and period filters as they were.
                            when (removeType) {
                                ReportFilterType.TYPE -> it.copy(typeFilter = emptySet())
                                ReportFilterType.ACCOUNT -> it.copy(accountFilter = emptySet())
                                ReportFilterType.PERIOD -> it.copy(periodFilter = null)
                                ReportFilterType.STATUS -> it.copy(statusFilter = emptySet())
                            }
                        }
                        // The new session is stored first, then clear is called on the same
                        // object. Only after both does the screen state get rebuilt and the
                        // history reload start.
                        sessionRepo.setCurrentSession(newSession)
                        sessionRepo.clear()

                        val modifiedFilter = ReportsData(newSession)
                        // The header is rebuilt from the new session and published as a
                        // LoadResult, so the filter chips update before the history data arrives.
                        val state = viewModel.reportConverter.convert(modifiedFilter)
                        viewModel.reportsState.value = LoadResult(state)
                        viewModel.loadHistoryData(true)
                    }
                }
            }

            is HistoryErrorCell -> {
                // The error cell acts as a retry: it starts the same history reload, with the flag
                // set to true, that removing a filter does.
                target.viewModel.loadHistoryData(true)
            }

            is HistoryItemCell -> { //history list item
                val cellState = cell.state
                val opId = cellState.operationId
                val cellTitle = cellState.title.text

                // The report type is found by comparing the shown title text with the current
                // localized strings. For example, a title equal to reports_payout_type_text gives
                // PAYOUT_REPORT.
                val reportTypeFromCellTitle = target.resources.let {
                    when (cellTitle) {
                        it.getString(R.string.reports_depo_date_type_text) -> ReportType.DEPO_REPORT_DATE
                        it.getString(R.string.reports_depo_period_type_text) -> ReportType.DEPO_REPORT_PERIOD
                        it.getString(R.string.reports_payout_type_text) -> ReportType.PAYOUT_REPORT
                        else -> throw IllegalArgumentException(
                            "Такого типа отчёта не существует: $cellTitle"
                        )
                    }
                }

                val viewModel = target.viewModel
                // For tracking, every status that is neither in progress nor executed counts as
                // DECLINED.
                val caStatusForEventTracking = cellState.status.let {
                    when (it) {
                        // Examples of the mapping: CANCELLING is still counted as IN_PROGRESS, and
                        // PARTIALLY_EXECUTED is counted as EXECUTED.
                        OperationHistoryItem.Status.ACCEPTED,
                        OperationHistoryItem.Status.CANCELLING,
                        OperationHistoryItem.Status.IN_PROGRESS,
                        OperationHistoryItem.Status.IN_PROGRESS_CLIENT_CANCEL -> ReportStatus.IN_PROGRESS

                        OperationHistoryItem.Status.EXECUTED,
                        OperationHistoryItem.Status.PARTIALLY_EXECUTED -> ReportStatus.EXECUTED

                        else -> ReportStatus.DECLINED
                    }
                }
                // The status is passed as the enum name string, for example "EXECUTED". Tracking
                // runs before navigation.
                viewModel.errorReporter.historyClicked(reportTypeFromCellTitle, caStatusForEventTracking.name)

                // The detail screen receives the report type taken from the title and the
                // operation id from the cell state.
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(target),
                    VelnoTroSelveRioScreen(
                        reportTypeFromCellTitle,
                        opId,
                    ),
                )
            }

            is ReportDepoHintsCell -> {
                when (click) {
                    "FORWARD" -> {
                        // With no args, FORWARD opens the FAQ question list for category 3. With
                        // args, it opens the answer screen for one question.
                        if (args.isEmpty()) {
                            CommonUtils2.navigateForward(
                                CommonUtils2.findConveyRouterInParents(target),
                                HelpFaqCategoryQuestionsScreen(categoryId = 3)
                            )
                        } else {
                            // args[0] must be an Int here; any other type makes the cast throw
                            // ClassCastException.
                            val questionId = args[0] as Int
                            CommonUtils2.navigateForward(
                                CommonUtils2.findConveyRouterInParents(target),
                                HelpFaqAnswerScreen(questionId = questionId)
                            )
                        }
                    }

                    "CLOSE" -> {
                        val viewModel = target.viewModel
                        // args[0] must be the closed ReportHint, or the cast throws. The hint is
                        // saved through the repository, and the depo hints are reloaded only after
                        // that call returns.
                        val item = args[0] as ReportHint
                        viewModel.reportsRepository.savePurchase(item)
                        viewModel.loadDepoHints()
                    }
                }
            }

        }
    }
}
