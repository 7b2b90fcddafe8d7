/*
 * Shows a bottom sheet that explains the qualification needed for a compound instrument; its only
 * button closes the sheet.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View

import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.ipo.info.impl.databinding.IpoDetailBottomSheetParticipationBinding
import inv.feature.ipo.info.impl.di.IpoFeatureImpl

import ru.melrano.investor.R

import app.clicks2.ViewBindingDelegate

internal class IpoDetailQualificationBottomSheetFragment : BaseBottomSheetDialogScopeFragment(
    R.layout.ipo_detail_bottom_sheet_participation
) {

    override val dependencies: List<IpoFeatureImpl> = listOf(IpoFeatureImpl)

    // Bound to the bottom sheet's content view, not to the view handed to the factory.
    private val binding by ViewBindingDelegate {
        // Throws IllegalArgumentException if contentView is null on first access in onViewCreated.
        IpoDetailBottomSheetParticipationBinding.bind(requireNotNull(contentView))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            desc.text = getString(R.string.ipo_details_compound_instrument_qualification_description)

            // The resource text becomes the button label. Tapping the button only dismisses the
            // sheet and opens nothing.
            val url = getString(R.string.difficult_instrument_how_to_get_status)
            btnContinue.text = url
            btnContinue.setOnClickListener {
                dismiss()
            }
        }
    }
}
