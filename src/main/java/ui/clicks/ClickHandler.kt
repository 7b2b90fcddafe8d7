package ui.clicks

import inv.feature.welsaria.impl.presentation.view.WelsaRiaStartFragment
import share.app.navigation.TutorialsScreen
import app.currency3.UiHelpers
import android.view.View
import widget.input.InputWidgetPresenter

import bpif.ui.FilterTitleViewHolder

import inv.coreui.extensions.openInBrowserSafely
import inv.player.presentation.view.AudioPanelView
import inv.library.composite.cell.CompositeHeaderCell

import ru.pellalor.nova.components.editable.DesignCheckableField
import inv.feature.tutorials.article.presentation.fragment.ArticleFragment
import unnamed.findConveyRouterInParents
import unnamed.goBack
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField
import ru.melrano.investor.R
import app.widget.presenter2.SelectPresenter

import ui.calendarpicker.ValuePickerHolder
import inv.feature.tutorials.impl.presentation.fragment.topic.TopicFragment
import inv.feature.welsaria.impl.presentation.view.WelsaRiaHelpTestDialog
import ru.melrano.sberinvestor.market.presentation.navigation.DifficultInstrumentListScreen
import ru.melrano.sberinvestor.market.view.difficult.StructuralBondsFragment
import unnamed.navigateForward
import inv.feature.welsaria.impl.presentation.navigation.WelsaRiaTestScreen
import inv.feature.welsaria.impl.presentation.view.CompletionTestFragment
import inv.feature.welsaria.impl.presentation.view.WelsaRiaTestFragment

/**
 * One listener class serves many views: delegate picks the branch, and target must have the type
 * that branch casts to, or the cast throws ClassCastException. Branches 0 (the article's shimmer back
 * button), 6 (the test start screen's margin trading tutorial), 8 (the composite header's link),
 * 10 (the spinner button field's cancel while it shows progress),
 * 11 (a value picker row), 12 (the checkable field), 14 (the select field's list), 15 (the text
 * field's suggest cross) and the
 * FilterTitleViewHolder default (21) are here; the
 * other branches wait, unchanged, in
 * wip/src/main/java/ui/clicks/ClickHandlerOutlines.kt for their screens.
 */
class ClickHandler(
    private val target: Any,
    private val delegate: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (delegate) {
            2 -> {
                target as TopicFragment
                val viewModel = target.viewModel
            }
            5 -> {
                target as WelsaRiaHelpTestDialog
                target.dismiss()
            }
            6 -> {
                target as WelsaRiaStartFragment
                // A test passed by migration logs the auto-test click, any other the start-test click.
                // The tutorial opens after either.
                if (target.viewModel.isEnabled() == true) {
                    target.router.trackAutoTestEducateObbeBexClick()
                } else {
                    target.router.trackStartTestEducateObbeBexClick()
                }
                UiHelpers.openTutorial(target, TutorialsScreen.ProductScreen(12))
            }
            0 -> {
                // The cast also smart-casts target for the rest of the branch.
                target as ArticleFragment
                target.findConveyRouterInParents().goBack()
            }
            10 -> {
                target as DesignSpinnerButtonField
                target.animationCancelListener?.onCancel()
                // The cancel listener always runs; the button is hidden only on cancelable fields.
                if (target.cancelable) target.hideButtons()
            }
            8 -> {
                target as CompositeHeaderCell

                // A missing holder, missing view or non-string tag gives an empty url, and then
                // nothing is opened.
                val url = (target.holder?.itemView?.tag as? String).orEmpty()
                if (url.isNotEmpty()) {
                    target.getContext2().openInBrowserSafely(url)
                }
            }
            9 -> {
                target as AudioPanelView
                target.controller?.stop()
            }
            11 -> {
                target as ValuePickerHolder
                target.valueListener.onValueSelected(target.pickerId, target.position)
                // The spoken text is the picked item's text followed by the ds_talkback_choosed
                // string.
                view.announceForAccessibility(
                    "${target.textView.text} ${view.context.getString(R.string.ds_talkback_choosed)}"
                )
            }
            12 -> {
                target as DesignCheckableField

                // Types 2 and 3 can only be checked by a click, never unchecked; every other type
                // toggles.
                if (target.type != 2 && target.type != 3) {
                    target.setCheck(!target.isChecked)
                } else {
                    target.setCheck(true)
                }
            }
            14 -> {
                target as SelectPresenter
                target.showSelectDialog()
            }
            15 -> {
                target as InputWidgetPresenter
                target.suggestController.resetSearch()
            }
            19 -> {
                target as StructuralBondsFragment

                target.findConveyRouterInParents()
                    .navigateForward(DifficultInstrumentListScreen("8"))
            }
            else -> {
                target as FilterTitleViewHolder
                target.onFilterClick.invoke(view.id)
            }
        }
    }
}
