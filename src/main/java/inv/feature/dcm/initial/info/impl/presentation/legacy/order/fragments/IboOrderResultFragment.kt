package inv.feature.dcm.initial.info.impl.presentation.legacy.order.fragments

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import app.dependency.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboOrderResultFragmentBinding
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.screens.IboOrderResultScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.viewmodels.IboOrderViewModel
import navigation.addBackCallback
import navigation.openStack100
import navigation.openStack101
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

class IboOrderResultFragment : BaseScopeFragment(R.layout.legacy_ibo_order_result_fragment),
    DependencyProvider {

    override val dependencies: List<DcmInitialInfoFeatureImpl> = listOf(DcmInitialInfoFeatureImpl.instance)

    private val binding by ViewBindingDelegate(LegacyIboOrderResultFragmentBinding::bind)

    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        // Arguments must carry the screen under "convey_screen"; if the entry is absent, the first
        // access to screen throws.
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IboOrderResultScreen::class.java))
    }
    private val viewModel by viewModel<IboOrderViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.statusLayout) {
            loadLogoUrl(screen.logoUrl.orEmpty(), screen.shortName)
            title = screen.shortName
            setStatusMessage(getString(R.string.legacy_ibo_order_series, screen.bondSeries))

            continueButtonText = getString(R.string.completion_operation_to_portfolio)
            setCloseButtonListener {
                openStack101()
            }
            setContinueButtonListener {
                openStack100()
            }

            // No error message means the order went through
            if (screen.errorMessage.isNullOrEmpty()) {
                state = true
                operationStatus = getString(R.string.legacy_ibo_order_result_success)
                // A missing amount or title renders as empty text.
                total = screen.totalAmount.orEmpty()
                totalAccount = screen.title.orEmpty()
                // Only a null successMessage falls back to the default text; an empty one is shown
                // as empty.
                infoMsg = screen.successMessage ?: getString(R.string.legacy_ibo_order_info_message)
                infoLogo = R.drawable.ic_40_info_brand
                // This runs on every onViewCreated, so a recreated view reports the result again.
                viewModel.analytics.reportResultVision(screen.isin, error = false)
            } else {
                state = false
                operationStatus = getString(R.string.legacy_ibo_order_result_canceled)
                errorText = screen.errorMessage.orEmpty()
                viewModel.analytics.reportResultVision(screen.isin, error = true)
            }

        }

        // Back is bound to this fragment's lifecycle and leads to the same place as the close
        // button.
        requireActivity().onBackPressedDispatcher.addBackCallback(this) {
            openStack101()
        }
    }

}
