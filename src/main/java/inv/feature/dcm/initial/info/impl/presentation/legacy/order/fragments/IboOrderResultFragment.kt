/*
 * Shows the result of an order on a status layout, filled from an IboOrderResultScreen read from
 * the fragment arguments. The result counts as success when the screen's error message is null or
 * empty, and as failure otherwise. Each branch fills different layout fields and reports the
 * outcome, with the ISIN, to the view model's analytics. The close button and system back share
 * one navigation helper, while the continue button uses another.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.order.fragments

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboOrderResultFragmentBinding
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.screens.IboOrderResultScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.viewmodels.IboOrderViewModel
import app.currency3.UiHelpers
import inv.design.view.operation.OperationStatusLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

class IboOrderResultFragment : BaseScopeFragment(R.layout.legacy_ibo_order_result_fragment),
    DependencyProvider {

    override val dependencies: List<DcmInitialInfoFeatureImpl> = listOf(DcmInitialInfoFeatureImpl)

    private val binding by ViewBindingDelegate(LegacyIboOrderResultFragmentBinding::bind)

    /**
     * Read lazily on first use, which is in onViewCreated. It throws IllegalArgumentException if
     * the arguments hold no parcel under "convey_screen", and it takes no lock, so it must be read
     * on the main thread.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IboOrderResultScreen::class.java))
    }
    private val viewModel by viewModel<IboOrderViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.statusLayout) {
            // A missing logo URL is passed as an empty string. The short name goes along with it,
            // as it does to the title.
            loadLogoUrl(screen.logoUrl.orEmpty(), screen.shortName)
            setTitle(screen.shortName)
            OperationStatusLayout.setStatusMessage(this, getString(R.string.legacy_ibo_order_series, screen.bondSeries))

            setContinueButtonText(getString(R.string.completion_operation_to_portfolio))
            setCloseButtonListener {
                UiHelpers.openStack101(this@IboOrderResultFragment)
            }
            setContinueButtonListener {
                UiHelpers.openStack100(this@IboOrderResultFragment)
            }

            // No error message means the order went through
            if (screen.errorMessage.isNullOrEmpty()) {
                setState(true)
                setOperationStatus(getString(R.string.legacy_ibo_order_result_success))
                setTotal(screen.totalAmount.orEmpty())
                setTotalAccount(screen.title.orEmpty())
                // The default info text is used only when successMessage is null. An empty
                // successMessage is shown as it is.
                setInfoMsg(screen.successMessage ?: getString(R.string.legacy_ibo_order_info_message))
                setInfoLogo(R.drawable.ic_40_info_brand)
                // true marks the success outcome for analytics, matching false in the failure
                // branch.
                viewModel.analytics.trackResultShown(screen.isin, true)
            } else {
                setState(false)
                setOperationStatus(getString(R.string.legacy_ibo_order_result_canceled))
                // orEmpty only satisfies the nullable type, since this branch is reached only with
                // a non-empty message.
                setErrorText(screen.errorMessage.orEmpty())
                viewModel.analytics.trackResultShown(screen.isin, false)
            }

        }

        // Back is bound to this fragment's view lifecycle and leads to the same place as the close
        // button.
        UiHelpers.addBackCallback(requireActivity().onBackPressedDispatcher, viewLifecycleOwner) {
            UiHelpers.openStack101(this@IboOrderResultFragment)
        }
    }

}
