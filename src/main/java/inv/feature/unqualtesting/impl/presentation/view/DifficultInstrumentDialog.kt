/*
 * Bottom sheet warning that an instrument is complex, offering to start its test and, for some
 * instrument types, to read a tutorial. The screen arguments come in through dialogData and pass
 * unchanged into the proxy navigation screen that starts the test. Analytics run through
 * CompletionViewModel: one event when the view is created, one on the start click, and one when
 * the view is destroyed. Cancelling posts a fragment result so the parent can react. The
 * description is rendered as Markdown, and its links are routed the same way as in the filter help
 * dialog.
 */
package inv.feature.unqualtesting.impl.presentation.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isInvisible

import completion.CompletionViewModel

import app.currency3.UiHelpers

import inv.coreui.extensions.openInBrowserFromFragment
import inv.convey.screen.dialogData
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.coreui.fragment.injectUnsafe
import inv.feature.unqualtesting.api.domain.models.InstrumentTutorialType
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen
import unnamed.CommonUtils2
import inv.feature.unqualtesting.api.presentation.navigation.DifficultInstrumentDialogScreen
import inv.feature.unqualtesting.impl.databinding.FmtDifficultInstrumentBinding
import inv.feature.unqualtesting.impl.di.WelsaRiaUIFeatureImpl

import app.text.links.LinkTextRenderer

import io.noties.markwon.Markwon

import ru.melrano.investor.R

import share.app.navigation.TutorialsScreen

import app.clicks2.ClickListeners.setThrottledClickListener
import inv.coreui.fragment.viewBinding

class DifficultInstrumentDialog : BaseBottomSheetDialogScopeFragment(R.layout.fmt_difficult_instrument) {

    override val dependencies: List<WelsaRiaUIFeatureImpl> = listOf(WelsaRiaUIFeatureImpl)

    /**
     * Arguments of this dialog: code, home screen id, nav screen, screen type and tutorial type
     * all come from here.
     */
    private val dialogScreen: DifficultInstrumentDialogScreen by dialogData()

    private val viewModel: CompletionViewModel by injectUnsafe()

    private val binding by viewBinding { view: View ->
        FmtDifficultInstrumentBinding.bind(view)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Tell the parent that the user dismissed the dialog
        val bundle = bundleOf(DIFF_DIALOG_CLOSED to true)
        // Only a listener registered on the parent fragment manager under this same key receives
        // it, and the key doubles as the bundle entry.
        parentFragmentManager.setFragmentResult(DIFF_DIALOG_CLOSED, bundle)
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass teardown; a null code is reported as an empty string.
        viewModel.trackInstrumentWarningTestShow(dialogScreen.code.orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, so recreating the view calls it again.
        viewModel.showWarningTest()
        with(binding) {
            val description = getString(R.string.difficult_instrument_description)
            tvDifficultInstrumentDescription.text = description
            val markwon =
                Markwon.builder(requireContext()).usePlugin(LinkTextRenderer(requireContext()) { link ->
                    if (link.contains("qualtutorial")) {
                        UiHelpers.openTutorial(this@DifficultInstrumentDialog, TutorialsScreen.ProductScreen(9))
                    } else {
                        openInBrowserFromFragment(link)
                    }

                }).build()
            markwon.setMarkdown(tvDifficultInstrumentDescription, description)
            setThrottledClickListener({
                viewModel.trackWarningTestStartClick()
                // The test of the instrument opens, and on its end leads back to the dialog's screen.
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(this@DifficultInstrumentDialog),
                    WelsaRiaProxyNavigationScreen(
                        dialogScreen.code, UnqualTestingScreen.TEST, dialogScreen.homeScreenId,
                        dialogScreen.navScreen, dialogScreen.screenType,
                    ),
                )
            }, btnStartTesting)
            // Only IOS has a tutorial (4). Because this when has no else branch, adding an
            // InstrumentTutorialType value fails to compile here until it is handled.
            val tutorialId = when (dialogScreen.type) {
                InstrumentTutorialType.NONE -> null
                InstrumentTutorialType.IOS -> 4
            }
            // isInvisible hides the view but keeps its space. With NONE, tutorialId is null, so
            // the link is invisible and gets no listener. With IOS, tutorialId is 4, so it is
            // shown and opens tutorial 4.
            tvReadAboutClickable.isInvisible = tutorialId == null
            if (tutorialId != null) {
                // tutorialId is a local val, so the lambda captures it already smart-cast to a
                // non-null Int.
                setThrottledClickListener({
                    UiHelpers.openTutorial(this@DifficultInstrumentDialog, TutorialsScreen.ProductScreen(tutorialId))
                }, tvReadAboutClickable)
            }
        }
    }

    companion object {
        /**
         * Serves as both the fragment result request key and the boolean flag's key in the result
         * bundle.
         */
        private const val DIFF_DIALOG_CLOSED = "diff_dialog_closed"
    }
}
