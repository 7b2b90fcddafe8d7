/*
 * Shows a bottom sheet built from the open-account layout. When its view is created, it first
 * reports onAgreementUnfavorited to the injected AgreementEventListener. It then gives two fields
 * the brand icon tint and attaches click actions: the broker account field calls dial() and the
 * IIS account field calls writeMail() on the context.
 */
package inv.feature.portfolio.agreements.presentation

import app.portfolio.analytics.AgreementEventListener
import android.os.Bundle
import android.view.View
import config.BpiConfigSource
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.coreui.fragment.viewBinding
import scope.injectUnsafe
import inv.feature.portfolio.agreements.databinding.PortfolioTotalAgreementsOpenAccountFragmentBinding
import inv.feature.portfolio.agreements.di.PortfolioTotalAgreementsFeatureImpl
import ru.melrano.investor.R

class PortfolioOpenAccountFragment :
    BaseBottomSheetDialogScopeFragment(R.layout.portfolio_total_agreements_open_account_fragment){

    override val dependencies: List<PortfolioTotalAgreementsFeatureImpl> =
        listOf(PortfolioTotalAgreementsFeatureImpl)

    val appServiceLazy: Lazy<BpiConfigSource> = injectUnsafe()
    /**
     * Resolved lazily, so the listener is first obtained when onViewCreated reads value.
     */
    val presenterLazy: Lazy<AgreementEventListener> = injectUnsafe()

    /**
     * Bound through the generated bind function for the layout passed to the constructor.
     */
    val binding: PortfolioTotalAgreementsOpenAccountFragmentBinding by viewBinding(
        PortfolioTotalAgreementsOpenAccountFragmentBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Runs each time the view is created, before either click listener exists.
        presenterLazy.value.onAgreementUnfavorited()

        with(binding) {
            brokerAccountField.also {fieldView ->
                fieldView.setIconTintImageColor(R.attr.ds_iconBrand)
                // requireContext() is evaluated at click time, so the context is looked up when
                // tapped rather than captured now.
                fieldView.setOnClickListener {
                    requireContext().dial()
                }
            }
            iisAccountField.also {fieldView ->
                fieldView.setIconTintImageColor(R.attr.ds_iconBrand)
                fieldView.setOnClickListener {
                    requireContext().writeMail()
                }
            }

        }

    }

}
