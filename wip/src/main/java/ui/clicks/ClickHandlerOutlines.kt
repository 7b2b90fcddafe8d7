/*
 * Handles clicks for several screens and widgets through one View.OnClickListener. The delegate
 * number picks a branch, and that branch casts target to the type it expects, then calls into that
 * object's view model, presenter or router. Branches start or load tests, fire cell and banner
 * events, apply instrument filters and navigate back. A delegate with no branch makes the click do
 * nothing, and a target of the wrong type fails at the cast with ClassCastException.
 */
package ui.clicks

import android.view.View
import app.currency3.UiHelpers
import app.snackbar.Snackbar
import inv.feature.tutorials.article.presentation.fragment.ArticleFragment
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment
import inv.feature.tutorials.impl.presentation.fragment.topic.TopicFragment
import inv.feature.tutorials.library.impl.presentation.cell.TripleGroupCell
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaTestScreen
import inv.feature.unqualtesting.impl.presentation.view.CompletionTestFragment
import inv.feature.welsaria.impl.presentation.view.WelsaRiaHelpTestDialog
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaTestFragment
import inv.player.presentation.view.AudioPanelView
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField
import ru.pellalor.nova.components.editable.DesignCheckableField
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.hintbanner.HintBannerPresenterImpl
import ru.melrano.sberinvestor.market.presentation.navigation.DifficultInstrumentListScreen
import ru.melrano.sberinvestor.market.view.base.BaseInstrumentsListFragment
import ru.melrano.sberinvestor.market.view.difficult.StructuralBondsFragment
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment
import share.app.navigation.TutorialsScreen
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import unnamed.replaceScreens
import widget.input.InputWidgetPresenter
import workflow.view.CountdownButtonPresenter

/**
 * Moved unchanged out of ClickHandler (ui/clicks/ClickHandler.kt): the branches whose targets are
 * screens and views still listed, so that the checkable field's branch (12) can join the build.
 * Each goes back into ClickHandler's when when its target comes in.
 * Back in the when, as they compile as written: 2, 5 and 19; and 14 (the select field's list,
 * session 24).
 * Case 15 (the text field's suggest cross, TextInputWidgetView) is back (session 25, part KND):
 * showSuggestions is SuggestConfigImpl.resetSearch, what the cross of each suggest field does.
 */
class ClickHandlerOutlines(
    private val target: Any,
    private val delegate: Int
) : View.OnClickListener {

    /**
     * The clicked view is never read; all behaviour comes from target and delegate.
     */
    override fun onClick(view: View) {
        when (delegate) {
            1 -> {
                // After this cast, Kotlin smart-casts the private val target for the rest of the
                // branch.
                target as LessonFragment
                val viewModel = target.viewModel
                val id = viewModel.lessonId
                // Tracking needs both an id and a title; with either one null nothing is logged,
                // yet the podcast is still prepared below.
                if (id != null) {
                    val title = viewModel.lessonTitle
                    if (title != null) {
                        viewModel.analytics.trackLesson(id, title)
                    }
                }
                target.viewModel.preparePodcast()
            }
            3 -> {
                target as TripleGroupCell
                // The event name is "CLICK" and its arguments are a one-element list holding the
                // item's listener payload.
                target.dispatchEvent("CLICK", listOf(target.item.listener.payload))
            }
            4 -> {
                target as CompletionTestFragment

                val viewModel = target.viewModel
                val code = target.screenData.screen.code
                val title = target.screenData.screen.title
                // The view model learns that the test has started before the router replaces the
                // screen with a test screen built from the same code, title and screen type.
                viewModel.onStartTest()
                target.findConveyRouterInParents().replaceScreens(
                    WelsaRiaTestScreen(
                        target.screenData.screen.code,
                        target.screenData.screen.title,
                        target.screenData.screen.screenType
                    )
                )
            }
            7 -> {
                target as WelsaRiaTestFragment
                // Visibility is switched before loading begins; the screen's code chooses which
                // test is loaded.
                target.setViewsVisibility(true, false)
                target.viewModel.loadTest(target.screen.code)
            }
            13 -> {
                target as Snackbar
                target.c(1)
            }
            16 -> {
                target as HintBannerPresenterImpl
                // A null pending event makes the click a no-op; otherwise the sent event is
                // updated from the UI first, then handled without validation.
                target.events.event?.let {
                    target.sentEvent.updateFromUI(it)
                    target.doEvent(it, EventWidgetPresenter.EventType.WITHOUT_VALIDATION)
                }
            }
            17 -> {
                target as CountdownButtonPresenter
                target.sendEvent()
            }
            18 -> {
                target as BaseInstrumentsListFragment
                // Navigates back before tracking, passing the deep-link target and the tab name;
                // reading deepLinkLazy.value initialises the Lazy on first use.
                target.findConveyRouterInParents().goBack()
                target.deepLinkLazy.value.trackEvent(target.deepLinkTarget, target.tabName)
            }
            20 -> {
                target as InstrumentFilterFragment

                val viewModel = target.viewModel
                val scopeType = target.screen.scopeType
                // Settings are saved first, so they persist even when no analytics label exists
                // for the scope. A null label skips only the logApplyFilter call, which otherwise
                // gets an empty second argument, and back navigation still follows.
                viewModel.interactor.repository.saveSettings(viewModel.settings)

                viewModel.getAnalyticsTypeLabel(scopeType)?.let {
                    viewModel.analytics.logApplyFilter(it, "")
                }
                target.findConveyRouterInParents().goBack()
            }
        }
    }
}
