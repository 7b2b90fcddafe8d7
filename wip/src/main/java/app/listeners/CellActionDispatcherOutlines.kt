/*
 * Routes a cell action to one of several handlers, picked by the integer kind given at
 * construction, and casts the stored target to the type that kind expects. Voting cells read their
 * payload from the first event argument and write the new answer state into the voting fragment's
 * view model. The view model then gets a one-off view effect, such as a snackbar, a vote clear or
 * a selection reset. Cancel-order clicks log analytics and open a confirmation dialog through the
 * router found among the fragment's parents. Last-review events track analytics and open a link. A
 * target of the wrong type for its kind fails with ClassCastException on its first action, not at
 * construction.
 */
package app.listeners

import android.net.Uri
import android.os.Parcelable

import cellactions.CellActionListener
import cellactions.CellEventArgs

import app.cells.BindableItem

import app.clicks2.ResourceText

import app.cms.CmsSelectionItem

import app.events.click.ClickEvent

import app.reports.model.ReportHint
import app.reports.model.ReportsData

import app.result2.LoadResult

import bpiconfig.BpiConfigSource

import app.analytics.events.MarketAnalytics

import meltenor.state.ViewEffect

import inv.coreui.extensions.openInBrowserSafely
import inv.feature.corpactionscoreui.presentation.cells.MelteNorSimpleTextCell
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingFragment
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.MelteNorVotesSelectorCell
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.VelnoTroButtonCell
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.VelnoTroRadioCell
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
import inv.feature.feed.composite.impl.presentation.renderer.LastReviewFragmentDelegate
import inv.feature.feed.composite.impl.presentation.renderer.PublicationPreviewFragmentDelegateLogic
import inv.feature.help.faq.api.presentation.navigation.HelpFaqAnswerScreen
import inv.feature.help.faq.api.presentation.navigation.HelpFaqCategoryQuestionsScreen
import inv.feature.history.api.presentation.cell.HistoryItemCell
import inv.feature.market.analytics.api.model.MarketTab
import inv.feature.market.main.composite.presentation.sections.cmsmarketselection.CmsMarketBottomDelegate
import inv.feature.market.main.composite.presentation.sections.cmsmarketselection.CmsMarketSelectionViewModel
import inv.feature.market.main.composite.presentation.sections.instrumentscarousel.InstrumentsCarouselFragmentDelegate
import inv.feature.portfolio.promo.presentation.delegate.CalsaNorViewModel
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

import voting2.CumulativeAnswer

import app.currency3.UiHelpers

import unnamed.CommonUtils2

import java.util.EnumMap

/**
 * Moved unchanged out of CellActionDispatcher (app/listeners/CellActionDispatcher.kt): kinds 0, 2 to 5
 * and the else (kind 9, the promo stories delegate's, is back), since no built or goal file constructs them; kind 1 (the reports main screen) stays.
 * Each goes back into CellActionDispatcher's when when its constructing screen comes in.
 */
class CellActionDispatcherOutlines(
    val target: Any,
    val kind: Int,
) : CellActionListener {

    /**
     * Kinds 0 and 2 to 5 have their own branches. Every other kind casts the target as a
     * bottom-sheet dialog fragment and passes it the click string and arguments.
     */
    override fun onCellAction(cell: BindableItem<*>, click: String, args: CellEventArgs) {
        when (kind) {
            0 -> voting(target as VelnoTroVotingFragment, cell, click, args)
            2 -> cancelOrder(target as IboCancelOrderFragment, cell, click, args)
            3 -> (target as HorizontalRecyclerCell).onInnerCellAction(cell, click, args)
            4 -> lastReview(target as LastReviewFragmentDelegate, cell, click,args)
            5 -> (target as PublicationPreviewFragmentDelegateLogic).onCellEvent(args)
            else -> (target as CompositeBottomSheetDialogFragment).onScreenEvent(click, args)
        }
    }

    /**
     * Only three cell types are handled here; actions from any other cell are ignored, and the
     * click string is never read.
     */
    private fun voting(target: VelnoTroVotingFragment, cell: BindableItem<*>, click: String, args: CellEventArgs) {
        when (cell) {
            is VelnoTroRadioCell -> {
                // A missing first argument, or one that is not an instruction, ends the handling
                // with no state change.
                val instruction = args.getOrNull(0) as? QuestionInstruction ?: return
                val vm = target.viewModel

                // This is the stored selection for the radio cell's question index. It is null
                // when nothing has been stored for that index yet.
                val currentSelection = vm.selectionsByIndex[cell.answer.questionIndex]
                // Without stored answers the options of the question are taken as a fresh answer list
                val cumulatives = currentSelection?.cumulativeAnswers.orEmpty().ifEmpty {
                    // If no question exists at that index, the answer list stays empty.
                    vm.question(cell.answer.questionIndex)?.cumulatives?.map(::CumulativeAnswer)
                        .orEmpty()
                }

                vm.updateQuestionState(cell.answer.questionIndex, instruction, cumulatives)

                // An accept instruction with at least one answer clears the vote inputs. Any other
                // instruction, or accept on a question with no answers, resets the selection
                // instead.
                if (instruction == QuestionInstruction.ACCEPT && cumulatives.isNotEmpty()) {
                    vm.sendSingleEvent(ViewEffect.ClearVotes)
                } else {
                    vm.sendSingleEvent(ViewEffect.ResetSelection)
                }
            }

            is MelteNorVotesSelectorCell -> {
                // The new vote count must be a Long in the first argument. This matches the
                // one-element list holding a clamped count that MultiActionClickListenerOutlines
                // sends for action 2.
                val votes = args.getOrNull(0) as? Long ?: return
                val vm = target.viewModel
                val votesSelector = cell.votesSelector
                // Nothing is updated while no question is current.
                vm.currentVotingQuestionIndex?.toInt()?.let { questionIndex: Int ->
                    val selectionLabel = votesSelector.answer.cumulatives.label
                    val selections =
                        vm.selectionsByIndex[questionIndex]?.cumulativeAnswers ?: emptyList()
                    // Only the answer whose label equals the selector's label gets the new count;
                    // every other answer is kept as is. With no stored selection the list is
                    // empty, so an empty answer list is written back.
                    val updatedAnswers = selections.map { answer ->
                        if (selectionLabel == answer.cumulatives.label) {
                            CumulativeAnswer.withVotes(answer, votes)
                        } else {
                            answer
                        }
                    }

                    // The stored instruction is passed on unchanged. It is null when nothing is
                    // stored for the index.
                    val instruction = vm.selectionsByIndex[questionIndex]?.instruction
                    vm.updateQuestionState(questionIndex, instruction, updatedAnswers)
                }
            }

            is VelnoTroButtonCell -> {
                val vm = target.viewModel
                val questionIndex = vm.currentVotingQuestionIndex?.toInt() ?: return
                val question = vm.question(questionIndex)
                // The vote budget is the question's scaled amount of the view model's vote total,
                // or 0 when the question is missing.
                val maxVotes = question?.scaledAmount(vm.maxVotes) ?: 0L
                var votes: Long
                val answers = question?.cumulatives?.size ?: 0
                // The budget is split evenly with integer division: 10 votes over 3 answers gives
                // 3 each. A zero budget, no answers, or fewer votes than answers (2 over 3) gives
                // 0.
                votes = if ((maxVotes == 0L) || (answers == 0) || (maxVotes < answers)) {
                    0L
                } else {
                    maxVotes / answers
                }
                // A zero share shows the distribution error snackbar and leaves the state
                // untouched.
                if (votes == 0L) {
                    vm.sendSingleEvent(
                        ViewEffect.ShowSnackbar(
                            ResourceText.ResIdText(R.string.ca_voting_cumulative_dist_error)
                        )
                    )
                    return
                }
                vm.updateVotes(questionIndex, votes)
                // This cannot throw here: a non-zero share needs a non-zero answer count, and that
                // needs a non-null question.
                val votingQuestion = requireNotNull(question)
                // This throws IllegalArgumentException if updateVotes left no selection for the
                // index. Otherwise the remaining votes are counted against the same scaled budget
                // that produced the share.
                val votesLeft = requireNotNull(vm.selectionsByIndex[questionIndex]).remainingVotes(
                    votingQuestion.scaledAmount(vm.maxVotes))
                // A positive remainder is reported with a plural snackbar; a remainder of zero
                // shows nothing.
                if (votesLeft > 0L) {
                    vm.sendSingleEvent(
                        ViewEffect.ShowSnackbar(
                            ResourceText.LongPluralText(
                                R.plurals.ca_voting_cumulative_dist_votes_remains, votesLeft,
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Only the "CLICK" action of the cancel button cell is handled; other clicks and cells do
     * nothing.
     */
    private fun cancelOrder(target: IboCancelOrderFragment, cell: BindableItem<*>, click: String, args: CellEventArgs) {
        when (cell) {
            is IboCancelOrderButtonCell -> {
                when (click) {
                    "CLICK" -> {
                        val viewModel = target.viewModel.value as IboCancelOrderViewModel
                        val isin = cell.makeCancelOrderModel.isin
                        val analytics = viewModel.analytics
                        // Logs the cancellation click with the order's ISIN before the dialog
                        // opens.
                        logEventPairs(
                            analytics.tracker,
                            "BondsPublicOffering  OrderDetailView OrderCancellation Button Click",
                            "ISIN" to isin,
                        )
                        // The confirmation screen is built from the cell's order model and shown
                        // through the router found among the fragment's parents.
                        val router = CommonUtils2.findConveyRouterInParents(target)
                        val order = cell.makeCancelOrderModel
                        CommonUtils2.showDialog(
                            router,
                            IboCancelOrderConfirmScreen(
                                orderId = order.orderId,
                                order.simpleSignatureTime,
                                isin = order.isin,
                                clientAccount = order.clientAccount,
                                order.simpleSignature,
                            )
                        )
                    }
                }
            }
        }

    }

    /**
     * The handler branches on the type of the first argument and ignores the cell and click
     * string. Any other event type, or a missing argument, does nothing.
     */
    private fun lastReview(target: LastReviewFragmentDelegate, cell: BindableItem<*>, click: String, args: CellEventArgs) {
        val event = args.getOrNull(0)
        when (event) {
            is ClickEvent.SectionClick -> {
                val analytics = target.analytics.value as CompositeAnalyticsTracker
                analytics.trackSectionClick(target.sectionModel, SectionElement.CONTENT)
                openInBrowserSafely(target.host.getFragment().requireContext(), event.link)
            }

            is ClickEvent.SourceClick -> {
                val analytics = target.analytics.value as CompositeAnalyticsTracker

                // Source tracking needs both a screen state and a publication source, and is
                // skipped without either. The link below is opened in every case.
                analytics.state?.let { state ->
                    target.sectionModel.publicationSource?.let {
                        analytics.analytics.trackSourceClick(
                            sourceType = it,
                            screenType = state.type,
                            screenName = state.screenName,
                            sectionType = target.sectionModel.type,
                        )
                    }
                }

                openInBrowserSafely(target.host.getFragment().requireContext(), event.link)
            }

            is ClickEvent.SectionShow -> {
                // A section-show event is only tracked; no link is opened.
                val analytics = target.analytics.value as CompositeAnalyticsTracker
                analytics.trackSectionShown(target.sectionModel)
            }
        }

    }
}
