/*
 * Bottom sheet with a logo, a cancel button and an install button. Cancel dismisses the sheet, and
 * install calls goAppSbolWithChecks.
 */
package inv.feature.nontrade.impl.presentation.dialog.portfolioinstallsbol

import android.os.Build
import android.os.Bundle
import android.view.View
import app.clicks2.ViewBindingDelegate
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import app.bindings.DialogBriritiaInstallSbolBinding
import ru.melrano.investor.R
import androidx.core.content.ContextCompat

class PortfolioInstallSbolDialog : BaseBottomSheetDialogFragment(R.layout.dialog_briritia_install_sbol) {

    /**
     * The binding is built from contentView on first use, so it is only valid once the view
     * exists.
     */
    val binding: DialogBriritiaInstallSbolBinding by ViewBindingDelegate {
        DialogBriritiaInstallSbolBinding.bind(contentView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The outline shadow colour setters need API 28. On older versions the logo keeps the
        // elevation and shadow from its layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val shadowColor = ContextCompat.getColor(requireActivity(), R.color.sbol_logo_shadow_color)

            binding.ivLogo.elevation = resources.getDimension(R.dimen.sbol_logo_elevation)
            binding.ivLogo.outlineSpotShadowColor = shadowColor
            binding.ivLogo.outlineAmbientShadowColor = shadowColor
        }

        binding.btCancel.setOnClickListener {
            dismiss()
        }

        binding.btInstall.setOnClickListener {
            goAppSbolWithChecks()
        }
    }


    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
