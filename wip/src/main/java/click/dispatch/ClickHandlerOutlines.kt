/*
 * Dispatches a click to one of many screens, cells, dialogs and presenters, picked by the kind
 * given with the target at construction. Each branch casts the stored target to its kind's type
 * and acts through that target's view model, router, analytics or fragment manager. Both values
 * are fixed, so one instance always runs the same branch, and a target of the wrong type fails its
 * cast. Every kind without its own branch, such as 1 or 30, falls to the bond price dialog.
 */
package click.dispatch

import android.Manifest
import android.view.View
import app.bundle.BundleBuilder
import app.currency3.UiHelpers
import app.snackbar.Snackbar
import com.google.android.material.snackbar.BaseTransientBottomBar
import inv.coreui.extensions.openUrlSafely
import inv.coreui.extensions.showOpenUrlAlert
import inv.feature.portfolio.main.composite.impl.presentation.fragment.header.PortfolioOnboardIisHeaderPageFragment
import inv.feature.promotions.impl.presentation.fragment.PromotionFragment
import inv.feature.promotions.referral.impl.presentation.fragment.ReferralProgressFragment
import inv.feature.sbercmsservice.impl.presentation.story.BradaLinFragment
import inv.feature.stories.impl.presentation.fragment.StoryPagerFragment
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell
import inv.feature.melmero.impl.presentation.cells.account.AccountCell
import inv.feature.tutorials.impl.presentation.dialog.LessonTermDialog
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment
import inv.feature.tutorials.impl.presentation.fragment.test.TestFragment
import inv.feature.tutorials.impl.presentation.fragment.topic.TopicFragment
import inv.feature.tutorials.library.impl.presentation.cell.TripleGroupCell
import inv.feature.unqualtesting.impl.presentation.view.CompletionTestFragment
import inv.feature.unqualtesting.impl.presentation.view.EmptyLinkErrorFragment
import inv.feature.welsaria.impl.presentation.view.WelsaRiaExitTestDialog
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaTestFragment
import inv.pdf.viewer.presentation.base.PdfViewerFragment
import inv.player.presentation.navigation.VideoPlayerScreen
import logging.Logger2
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import ru.melrano.sberinvestor.market.view.MarketErrorFragment
import ru.melrano.sberinvestor.market.view.bond.BondPriceSelectionDialog
import referral.model.ReferralProgressVO
import app.result2.LoadResult
import share.app.navigation.TutorialsScreen
import ui.calendarpicker.DateSelectableView
import ui.calendarpicker.MonthAdapter
import workflow.view.CountdownButtonPresenter

/**
 * Moved unchanged out of ClickHandler (click/dispatch/ClickHandler.kt): the branches whose targets are
 * screens, cells and views still listed, or whose members their built targets don't hold or don't
 * show (6: no PromotionFragment; 12: AccountCell's account is private; 26: dispatchDismiss is
 * protected; 28: no findRouter for MarketErrorFragment), and the BondPriceSelectionDialog default,
 * so that kinds 1, 2, 4, 5, 11 and 23 can join the build. Each goes back into ClickHandler's when
 * when its target comes in.
 * Back in the when, as they compile as written: 6, 10 and 15.
 * Back too (session 23): 13, 19 and 28, whose findRouter is findConveyRouterInParents (imported under
 * that name, as IpoDetailFragment does), and 22 (WelsaRiaTestFragment's showExitDialog is no longer
 * private, as the case calls it).
 */
class ClickHandlerOutlines(target: Any, kind: Int) : View.OnClickListener {

    /**
     * Read on each click to pick the branch; never reassigned.
     */
    val kind = kind
    val target = target

    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> { 
                // Analytics learns of the opening before the details URL from the config source is
                // opened.
                with(target as PortfolioOnboardIisHeaderPageFragment) {
                    analyticsListener.value.onDetailsOpened()
                    openUrlSafely(bpiConfigSource.value.getDetailsUrl())
                }
            }
            7 -> { 
                with(target as ReferralProgressFragment) {
                    // Nothing further happens while the messages state is null.
                    val state = viewModel.messagesState.value
                    if (state != null) {
                        val data = state.data
                        // Loaded data is expected to be the referral progress
                        val progress = (if (data !is LoadResult.Failure && data !is LoadResult.Loading) data else null) as ReferralProgressVO?
                    }
                }
            }
            8 -> { 
                with(target as BradaLinFragment) {
                    val viewModel = storyViewModel
                    val campaignId = viewModel.story?.campaignId
                    val creativeId = viewModel.story?.creativeId
                    // A link exists only when the story has both a campaign id and a creative id,
                    // each written as a Long; otherwise, including when there is no story, it is
                    // null.
                    val appLink = if (campaignId != null && creativeId != null) {
                        "https://broker.example/app/mainScreenTutorialStory?" + "campaignId=" + campaignId.toLong() + "&" + "creativeId=" + creativeId.toLong() + "&true"
                    } else {
                        null
                    }
                    // A missing link is only logged; no open event is set.
                    if (appLink == null) {
                        Logger2.tag("BradaLinViewModel")
                        Logger2.log("Невозможно сформировать applink, campaignId=$campaignId, creativeId=$creativeId.")
                    } else {
                        viewModel.openUrlEvent.value = appLink
                    }
                    // Runs on both paths, so the pending state is saved even when no link was
                    // sent.
                    viewModel.pendingState = viewModel.currentState()
                }
            }
            9 -> { 
                with(target as StoryPagerFragment) {
                    // The router goes back before the view model moves to the next bubble.
                    findRouter().goBack()
                    viewModel.navigateNextBubble()
                }
            }
            12 -> { 
                with(target as AccountCell) {
                    // Passes only the account's id to the description callback.
                    onDescriptionClick.invoke(account.id)
                }
            }
            14 -> { 
                (target as LessonFragment).getViewModel().onContinueClick()
            }
            16 -> { 
                with(target as TopicFragment) {
                    // The topic id is held as maxTutorialsCount; the branch acts only when it, the
                    // video URL and the title are all present.
                    val maxTutorialsCount = viewModel.getTopicId()
                    val videoUrl = viewModel.topicFlow.value?.videoUrl
                    val title = viewModel.getTopicTitle()
                    if (maxTutorialsCount != null && videoUrl != null && title != null) {
                        viewModel.tracker.trackVideoClick(maxTutorialsCount.toInt(), viewModel.getTopicTitle().orEmpty())
                        // A null topic counts as not a video file, so the alert path is taken.
                        val isVideoFile = viewModel.featureToggles.isVideoPlayerEnabled() &&
                            viewModel.topicFlow.value?.isVideoFile == true
                        if (isVideoFile) {
                            findRouter().navigateTo(VideoPlayerScreen(videoUrl, title, "Tutorial"))
                        } else {
                            // Without the player, the URL is offered through an alert carrying the
                            // tutorial leave message.
                            showOpenUrlAlert(videoUrl, getString(R.string.tutorial_left_alert_message))
                        }
                    }
                }
            }
            17 -> { 
                with(target as TripleGroupCell) {
                    // Reports CLICK with the group's title as its one argument.
                    dispatchEvent("CLICK", listOf(item.group.title))
                }
            }
            18 -> { 
                with(target as CompletionTestFragment) {
                    // Passed and failed results call different view model handlers first.
                    if (screenData.result.isPassed) {
                        viewModel.onPassedClick()
                    } else {
                        viewModel.onFailedClick()
                    }
                    val code = screenData.result.attempts
                    // code holds the attempts: a next step exists with a next screen or with
                    // attempts above 0. With no next screen and attempts 0 or null, no survey
                    // result is sent even on a pass.
                    val hasNextStep = screenData.result.nextScreen != null || (code != null) && code > 0
                    if (screenData.result.isPassed && hasNextStep) {
                        sendSurveyCodeResult()
                    }
                    // Navigation runs for every result, even with a null next screen.
                    navigateToScreen(screenData.result.nextScreen)
                    return
                }
            }
            20 -> { 
                with(target as WelsaRiaExitTestDialog) {
                    with(screen.value) {
                        // The current screen's question position, code, title and question go to
                        // the presenter before the dialog closes.
                        presenter.value.sendResult(questionPosition, code, title, question)
                        dismiss()
                        return
                    }
                }
            }
            24 -> { // 24
                
                with(target as PdfViewerFragment) {
                    // Asks for the external storage write permission through the fragment's
                    // launcher.
                    requestPermissionsToPrefs.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            26 -> { // 26
                
                // The snackbar is held as its base transient bottom bar type for the call below.
                val bar: BaseTransientBottomBar<*> = target as Snackbar
                bar.c(1)
                return
            }
            27 -> { // 27
                
                with(target as CountdownButtonPresenter) {
                    sendEvent()
                }
            }
            else -> {
                with(target as BondPriceSelectionDialog) {
                    // A bundle with is_percent set to true goes to the parent fragment manager
                    // under the is_percent key, then the dialog dismisses.
                    parentFragmentManager.N0(BundleBuilder.build(Pair<String, Any>("is_percent", true)), "is_percent")
                    dismiss()
                    return
                }
            }
        }
    }
}
