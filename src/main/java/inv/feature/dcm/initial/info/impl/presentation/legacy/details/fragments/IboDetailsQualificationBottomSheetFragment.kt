/*
 * Shows a bottom sheet telling the user the instrument needs qualified-investor status, and logs
 * an analytics event each time its view is created. The ISIN for that event comes from the
 * IboDetailsQualificationBottomSheetScreen passed in through dialogData. The analytics tracker is
 * reached through IboDetailsViewModel, which Koin supplies.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments

import android.os.Bundle
import android.view.View
import di.meltenor.modules.MelteNorModule
import inv.convey.screen.dialogData
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import viewtools.viewBinding
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboDetailsBottomsheetBinding
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens.IboDetailsQualificationBottomSheetScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.viewmodels.IboDetailsViewModel
import inv.library.analytics.api.domain.logEventPairs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R

internal class IboDetailsQualificationBottomSheetFragment : BaseBottomSheetDialogScopeFragment(
    R.layout.legacy_ibo_details_bottomsheet
) {

    override val dependencies: List<MelteNorModule> = listOf(
        MelteNorModule
    )

    /**
     * Used here only for its analytics tracker.
     */
    private val viewModel: IboDetailsViewModel by viewModel()

    private val screen: IboDetailsQualificationBottomSheetScreen by dialogData()

    private val binding by viewBinding(LegacyIboDetailsBottomsheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The main button, labelled with how to get the status, goes back through
            // onBackPressed.
            button.apply {
                setText(R.string.difficult_instrument_how_to_get_status)
                setOnClickListener {
                    onBackPressed(this@IboDetailsQualificationBottomSheetFragment)
                }
            }

            // The about button only dismisses the sheet.
            aboutButton.setOnClickListener {
                dismiss()
            }

            description.setText(R.string.difficult_instrument_require_qualification_desc)
        }

        // Runs on every view creation, so the event is logged again whenever the view is
        // recreated.
        viewModel.analytics.tracker.logEventPairs(
            "BondsPublicOffering  ForQualifiedInvestor Screen Show",
            "ISIN" to screen.isin
        )
    }
}
