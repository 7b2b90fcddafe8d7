/*
 * Shows a bottom sheet that offers to start testing for an instrument, identified by the ISIN in
 * its IboDetailsTestingBottomSheetScreen argument. Button clicks go to IboDetailsViewModel, and
 * its navigation LiveData is forwarded to the nearest router among parent fragments. The
 * description is rendered as markdown with a link handler that opens a tutorial topic, and a
 * screen-show analytics event is logged with the ISIN.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import di.meltenor.modules.MelteNorModule
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import ru.melrano.investor.R
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboDetailsBottomsheetBinding
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens.IboDetailsTestingBottomSheetScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.viewmodels.IboDetailsViewModel
import inv.feature.tutorials.api.presentation.navigation.TopicScreen
import inv.library.analytics.api.domain.logEventPairs
import io.noties.markwon.Markwon
import app.text.links.LinkTextRenderer
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.clicks2.ViewBindingDelegate

class IboDetailsTestingBottomSheetFragment : BaseBottomSheetDialogScopeFragment(
    layoutRes = R.layout.legacy_ibo_details_bottomsheet,
) {
    override val dependencies : List<MelteNorModule> = listOf(MelteNorModule)
    private val viewModel by viewModel<IboDetailsViewModel>()

    // The screen is passed in the dialog arguments under the convey key.
    private val screen: IboDetailsTestingBottomSheetScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_dialog",
                IboDetailsTestingBottomSheetScreen::class.java,
            )
        )
    }
    /**
     * Binds to contentView, so it must not be touched before the view exists; all use starts in
     * onViewCreated.
     */
    private val binding : LegacyIboDetailsBottomsheetBinding by ViewBindingDelegate {
        LegacyIboDetailsBottomsheetBinding.bind(contentView!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.button.setText(R.string.difficult_instrument_start_testing)
        binding.button.setOnClickListener {
            viewModel.onStartTesting(isin = screen.isin)
        }
        binding.aboutButton.setOnClickListener {
            viewModel.onViewAboutInstruments()
        }
        // Observed with viewLifecycleOwner, so events stop when the view is destroyed and resume
        // with the new view.
        viewModel.navigation.observe(viewLifecycleOwner) { findConveyRouterInParents().navigateForward(it) }

        val htmlText = getString(R.string.legacy_ibo_dialog_testing)
        val markwon = Markwon.builder(requireContext()).apply {
            // Any link in the text opens the tutorial topic.
            usePlugin(LinkTextRenderer(requireContext()) { _ ->
                findConveyRouterInParents().navigateForward(TopicScreen(9, from = "IboDetailsTesting"))
            })
        }.build()

        markwon.setMarkdown(binding.description, htmlText)

        // Runs on every onViewCreated, so recreating the view logs the show event again.
        viewModel.analytics.tracker.logEventPairs(
            "BondsPublicOffering  ComplexBond Screen Show",
            "ISIN" to screen.isin,
        )
    }
}
