/*
 * Shows a bottom sheet dialog for the testing feature whose single action button closes it. The
 * view binding is created on first use from the sheet's content view. Reading it before that view
 * exists makes requireNotNull throw.
 */
package inv.feature.unqualtesting.impl.presentation.view

import android.os.Bundle
import android.view.View
import app.clicks2.ViewBindingDelegate
import auth.flags.AuthSettings
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.unqualtesting.impl.databinding.FmtUnqualtestingAuthDialogBinding
import inv.feature.unqualtesting.impl.di.WelsaRiaUIFeatureImpl
import ru.melrano.investor.R

class WelsariaAuthDialog : BaseBottomSheetDialogScopeFragment(R.layout.fmt_welsaria_auth_dialog) {

    private val binding: FmtUnqualtestingAuthDialogBinding by ViewBindingDelegate {
        FmtUnqualtestingAuthDialogBinding.bind(requireNotNull(contentView))
    }

    override val dependencies = listOf(WelsaRiaUIFeatureImpl)

    private val helper: AuthSettings by lazy(LazyThreadSafetyMode.NONE) { scope.get<AuthSettings>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnAction.setOnClickListener { dismiss() }
    }

}
