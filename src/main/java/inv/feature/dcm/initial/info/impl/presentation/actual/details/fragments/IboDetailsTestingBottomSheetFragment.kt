/*
 * Shows the same bottom-sheet layout as the qualification sheet, but with the testing icon, title,
 * description and button labels; both buttons only dismiss the sheet. The screen object holding
 * the ISIN is taken from the arguments under "convey_dialog" on first access. Its first access is
 * the analytics call at the end of onViewCreated, after the views are filled. The view model is
 * used only for its analytics tracker.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import coil.load
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.IboDetailsBottomsheetBinding
import inv.feature.dcm.initial.info.impl.presentation.actual.details.screens.IboDetailsTestingBottomSheetScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.details.viewmodels.IboDetailsViewModel
import inv.library.analytics.api.domain.logEventPairs
import di.meltenor.modules.MelteNorModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import viewtools.setThrottledClickListener
import viewtools.viewBinding
import kotlin.LazyThreadSafetyMode

class IboDetailsTestingBottomSheetFragment :
    BaseBottomSheetDialogScopeFragment(R.layout.ibo_details_bottomsheet) {

    override val dependencies = listOf(MelteNorModule)


    private val binding by viewBinding { view -> IboDetailsBottomsheetBinding.bind(view) }

    // Screen passed to the dialog through its arguments
    private val dialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        // A missing or unreadable argument makes requireNotNull throw here, which happens in
        // onViewCreated after the texts are already set.
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_dialog",
                IboDetailsTestingBottomSheetScreen::class.java
            )
        )
    }

    private val viewModel by viewModel<IboDetailsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {
            // Despite their labels, neither button starts anything; each tap just closes the
            // dialog.
            firstButton.apply {
                setText(R.string.ibo_details_button_participation_start_survey)
                setThrottledClickListener { dismiss() }
            }
            secondButton.apply {
                setText(R.string.ibo_details_button_participation_how_to_get_status)
                setThrottledClickListener { dismiss() }
            }

            icon.load(R.drawable.ic_160_pro)
            title.setText(R.string.ibo_dialog_title_testing)
            description.setText(R.string.ibo_dialog_testing)
        }

        // Logged on every view creation, keyed by the ISIN from the argument screen.
        viewModel.analytics.tracker.logEventPairs(
            "BondsPublicOffering  ComplexBond Screen Show",
            "ISIN" to dialogScreen.isin
        )
    }
}
