/*
 * Fills a shared bottom-sheet layout with the qualification icon, title and description, plus two
 * buttons that both only dismiss the sheet. The ISIN for analytics comes from a parcelable screen
 * object in the fragment arguments under "convey_dialog". That object is read lazily, on first use
 * in onViewCreated. The view model serves only to reach its analytics tracker, which logs one
 * screen-show event per view creation.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import coil.load
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.IboDetailsBottomsheetBinding
import inv.feature.dcm.initial.info.impl.presentation.actual.details.screens.IboDetailsQualificationBottomSheetScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.details.viewmodels.IboDetailsViewModel
import inv.library.analytics.api.domain.logEventPairs
import di.meltenor.modules.MelteNorModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import viewtools.setThrottledClickListener
import viewtools.viewBinding
import kotlin.LazyThreadSafetyMode

class IboDetailsQualificationBottomSheetFragment :
    BaseBottomSheetDialogScopeFragment(R.layout.ibo_details_bottomsheet) {

    override val dependencies = listOf(MelteNorModule)


    private val viewModel by viewModel<IboDetailsViewModel>()

    // Screen passed to the dialog through its arguments
    private val dialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        // requireNotNull turns a null lookup result into an IllegalArgumentException, so this
        // fragment must always be created with the screen argument present.
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_dialog",
                IboDetailsQualificationBottomSheetScreen::class.java
            )
        )
    }

    private val binding by viewBinding { view -> IboDetailsBottomsheetBinding.bind(view) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            firstButton.apply {
                setText(R.string.difficult_instrument_how_to_get_status)
                setThrottledClickListener { dismiss() }
            }
            secondButton.apply {
                setText(R.string.ibo_error_go_back_button_text)
                setThrottledClickListener { dismiss() }
            }

            // Coil loads the drawable resource into the ImageView asynchronously rather than
            // setting it inline.
            icon.load(R.drawable.ic_160_qual)

            title.setText(R.string.ibo_dialog_title_not_qualified)
            description.setText(R.string.difficult_instrument_require_qualification_desc)
        }

        // This is the first access to dialogScreen, so the arguments are parsed here; the event
        // repeats whenever the view is recreated.
        viewModel.analytics.tracker.logEventPairs(
            "BondsPublicOffering  ForQualifiedInvestor Screen Show",
            "ISIN" to dialogScreen.isin
        )
    }
}
