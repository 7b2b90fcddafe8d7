/*
 * Shows a static info page: a fixed liability title and a body text taken from the
 * IboDetailsInfoScreen passed in through screenData. The toolbar's navigation icon returns by
 * handing this fragment to onBackPressed.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments

import android.os.Bundle
import android.view.View
import feature.DependencyProvider
import inv.convey.screen.screenData
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboInfoFragmentBinding
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens.IboDetailsInfoScreen
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

internal class IboDetailsInfoFragment : BaseScopeFragment(
    R.layout.legacy_ibo_info_fragment
), DependencyProvider {

    /**
     * Unlike the other two fragments here, it declares DcmInitialInfoFeatureImpl as its dependency
     * rather than MelteNorModule.
     */
    override val dependencies: List<DcmInitialInfoFeatureImpl> = listOf(
        DcmInitialInfoFeatureImpl,
    )

    private val binding by ViewBindingDelegate(LegacyIboInfoFragmentBinding::bind)

    private val screen: IboDetailsInfoScreen by screenData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed(this)
        }

        // The title comes from a string resource, not from the screen model; only the body text
        // changes from one screen to another.
        binding.title.text = getString(R.string.legacy_ibo_details_liability_title)
        binding.text.text = screen.infoText
    }
}
