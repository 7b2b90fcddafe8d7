/*
 * Shows the final state of a placement trade order from an IpoTradeResultScreen taken from the
 * arguments bundle. onViewCreated fills the root OperationStatusLayout with logo, title and ticker
 * and wires the close and continue actions. It then picks a success or failure layout, depending
 * on whether errorMessage has text. Close and system back both call UiHelpers.openStack101, and
 * continue calls openStack100.
 */
package inv.feature.ipo.trade.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import dependencies.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.design.view.operation.OperationStatusLayout
import inv.feature.ipo.trade.impl.databinding.IpoTradeResultFragmentBinding
import inv.feature.ipo.trade.impl.di.IpoTradeFeatureImpl
import inv.feature.ipo.trade.impl.presentation.navigation.IpoTradeResultScreen
import app.currency3.UiHelpers
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

internal class IpoTradeResultFragment : BaseScopeFragment(R.layout.ipo_trade_result_fragment), DependencyProvider {

    override val dependencies: List<IpoTradeFeatureImpl> = listOf(IpoTradeFeatureImpl)

    private val binding by ViewBindingDelegate(IpoTradeResultFragmentBinding::bind)

    /**
     * This is the same lazy lookup as in the offer result fragment: missing arguments, or no
     * parcelable under "convey_screen", throw on first access.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IpoTradeResultScreen::class.java)
        ) as IpoTradeResultScreen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.run {
            loadLogoUrl(screen.logoUrl, screen.ticker)
            setTitle(screen.name)
            OperationStatusLayout.setStatusMessage(this, screen.ticker)

            setContinueButtonText(getString(R.string.completion_operation_to_portfolio))

            setCloseButtonListener { UiHelpers.openStack101(this@IpoTradeResultFragment) }
            setContinueButtonListener { UiHelpers.openStack100(this@IpoTradeResultFragment) }

            // A null or empty error message counts as success, so an empty string from the screen
            // still shows the success layout.
            val errorMessage = screen.errorMessage
            if (errorMessage.isNullOrEmpty()) {
                setState(true)
                setOperationStatus(getString(R.string.ipo_trade_result_order_success))
                // Amount and title may be null, and orEmpty hands the setters an empty string in
                // that case.
                setTotal(screen.amount.orEmpty())
                setTotalAccount(screen.title.orEmpty())
                // The info block with the brand icon appears only when successMessage is non-null;
                // an empty message still shows it.
                screen.successMessage?.let {
                    setInfoLogo(R.drawable.ic_40_info_brand)
                    setInfoMsg(it)
                }
            } else {
                // The failure branch sets only the state, the canceled status and the error text;
                // total, account and info fields are not set.
                setState(false)
                setOperationStatus(getString(R.string.ipo_trade_result_order_canceled))
                setErrorText(screen.errorMessage.orEmpty())
            }
        }

        // Back press leads to the same openStack101 call as the close button.
        UiHelpers.addBackCallback(requireActivity().onBackPressedDispatcher, this) { UiHelpers.openStack101(this@IpoTradeResultFragment) }
    }

}
