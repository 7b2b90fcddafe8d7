/*
 * Full-screen error page with a single button. The page is inflated from
 * fmt_welsaria_emty_link_error and bound through FmtUnqualtestingEmtyLinkErrorBinding.
 */
package inv.feature.unqualtesting.impl.presentation.view

import android.os.Bundle
import android.view.View

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.unqualtesting.impl.databinding.FmtUnqualtestingEmtyLinkErrorBinding
import inv.feature.unqualtesting.impl.di.WelsaRiaUIFeatureImpl

import ru.melrano.investor.R

import uikit.viewBinding

internal class EmptyLinkErrorFragment :
    BaseScopeFragment(R.layout.fmt_welsaria_emty_link_error) {

    override val dependencies: List<WelsaRiaUIFeatureImpl> = listOf(WelsaRiaUIFeatureImpl)

    private val binding by viewBinding {
        FmtUnqualtestingEmtyLinkErrorBinding.bind(it)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // finish() closes the whole hosting activity, not only this fragment, so the user leaves
        // the flow entirely.
        binding.errorView.setButtonOnClickListener { requireActivity().finish() }
    }
}
