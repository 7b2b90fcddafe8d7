/*
 * Bottom sheet explaining a filter, with a button to start testing. The description string is
 * first set as plain text and then rendered as Markdown by Markwon. A link plugin sends links
 * containing "qualtutorial" to an in-app tutorial screen and every other link to the browser. The
 * start button gets a throttled WelsaRiaNavClickListener built from this dialog and the value 1.
 */
package inv.feature.unqualtesting.impl.presentation.view

import android.os.Bundle
import android.view.View

import app.currency3.UiHelpers

import inv.coreui.extensions.openInBrowserFromFragment
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.unqualtesting.impl.databinding.DifficultFilterHelpDialogBinding
import inv.feature.unqualtesting.impl.di.WelsaRiaUIFeatureImpl

import app.text.links.LinkTextRenderer

import io.noties.markwon.Markwon

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.melrano.investor.R

import share.app.navigation.TutorialsScreen

import app.survey.InAppUpdateViewModel
import app.welsaria.ui.WelsaRiaNavClickListener

import app.clicks2.ClickListeners.setThrottledClickListener
import uikit.viewBinding

internal class DifficultFilterHelpDialog : BaseBottomSheetDialogScopeFragment(R.layout.difficult_filter_help_dialog) {

    override val dependencies: List<WelsaRiaUIFeatureImpl> = listOf(WelsaRiaUIFeatureImpl)

    val viewModel: InAppUpdateViewModel by viewModel()

    private val binding by viewBinding { view: View ->
        DifficultFilterHelpDialogBinding.bind(view)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val description = getString(R.string.difficult_filter_help_dialog_description)
            tvDifficultInstrumentDescription.text = description
            // The lambda runs when a link is tapped, and the test is a substring match, so a link
            // with "qualtutorial" anywhere in it opens tutorial screen 9 instead of the browser.
            val markwon =
                Markwon.builder(requireContext()).usePlugin(LinkTextRenderer(requireContext()) { link ->
                    if (link.contains("qualtutorial")) {
                        UiHelpers.openTutorial(this@DifficultFilterHelpDialog, TutorialsScreen.ProductScreen(9))
                    } else {
                        openInBrowserFromFragment(link)
                    }

                }).build()
            // Parses the same string again, this time as Markdown, and replaces the plain text
            // with clickable links.
            markwon.setMarkdown(tvDifficultInstrumentDescription, description)
            // Throttling drops rapid repeat taps, so navigation starts only once per burst.
            setThrottledClickListener(WelsaRiaNavClickListener(this@DifficultFilterHelpDialog, 1), btnStartTesting)
        }
    }
}
