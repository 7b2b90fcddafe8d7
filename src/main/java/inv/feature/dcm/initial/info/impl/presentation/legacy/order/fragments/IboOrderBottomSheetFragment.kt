/*
 * Shows a bottom sheet summarising a bond offering order and places that order when its button is
 * pressed. Every displayed value comes from the IboOrderBottomSheetScreen parcelled into the
 * arguments, and the same details are handed to IboOrderViewModel.placeOrder. The fragment then
 * collects the view model's results: a loading emission covers the sheet with a loading view, and
 * a rejected, failed or successful outcome moves forward to an IboOrderResultScreen through the
 * convey router found in the parent fragments.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.order.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.bundle.BundleCompat
import app.clicks2.ViewBindingDelegate
import lifecycle.lifecycleScope
import app.locale.AppLocale
import app.money2.Money2
import app.money2.format
import app.result2.LoadResult
import coil.load
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboOrderBottomSheetBinding
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.screens.IboOrderBottomSheetScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.screens.IboOrderResultScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.viewmodels.IboOrderViewModel
import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import kotlinx.coroutines.launch
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.Outcome
import ru.melrano.investor.R
import ui.avatar2.LetterAvatarDrawable
import unnamed.findConveyRouterInParents
import unnamed.CommonUtils2.Companion.navigateForward

class IboOrderBottomSheetFragment :
    BaseBottomSheetDialogScopeFragment(R.layout.legacy_ibo_order_bottom_sheet) {

    override val dependencies = listOf(DcmInitialInfoFeatureImpl)

    // The binding is always built from the dialog's content view
    private val binding by ViewBindingDelegate { LegacyIboOrderBottomSheetBinding.bind(requireNotNull(contentView)) }

    /**
     * Read from the arguments under the "convey_dialog" key on first use, without locking; the
     * fragment throws if the arguments or the parcelable are missing.
     */
    private val screen: IboOrderBottomSheetScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", IboOrderBottomSheetScreen::class.java),
        )
    }

    /**
     * Resolved through Koin and scoped to this fragment.
     */
    private val viewModel: IboOrderViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val data = screen.details
            val bondDetails = data.details
            // The same letter avatar built from the short name serves as both the placeholder and
            // the error image, so the logo slot is never empty while loading or after a failed
            // load.
            val avatar = LetterAvatarDrawable(requireContext(), bondDetails.issuerDetails.shortName)
            logo.load(bondDetails.issuerDetails.logoUrl) {
                placeholder(avatar)
                error(avatar)
            }
            title.text = bondDetails.issuerDetails.shortName
            subtitle.text = getString(R.string.legacy_ibo_order_series, bondDetails.bondSeries)
            // Percentages are formatted by the view model's order settings with the app-wide
            // locale rather than the system locale.
            price.setRightTextAndDescription(
                viewModel.orderSettings.formatPercent(bondDetails.priceDetails.inPercent, AppLocale.locale),
                null,
            )
            couponRate.setRightTextAndDescription(
                viewModel.orderSettings.formatPercent(data.couponRate, AppLocale.locale),
                null,
            )
            count.setRightTextAndDescription(
                data.numInstruments.toString(),
                null,
            )
            startDate.setRightTextAndDescription(bondDetails.orderRegistrationStartDate, null)
            // Accrued interest and commission may be null; each then shows the "not loaded" string
            // instead of an amount.
            accruedInterest.setRightTextAndDescription(
                data.accruedInterest?.formatAmount(bondDetails.paymentCurrencyCode)
                    ?: getString(R.string.legacy_ibo_participation_result_not_loaded),
                null,
            )
            commission.setRightTextAndDescription(
                data.commission?.formatAmount(bondDetails.paymentCurrencyCode)
                    ?: getString(R.string.legacy_ibo_participation_result_not_loaded),
                null,
            )
            // totalAmount is non-nullable, so the total row never falls back to the placeholder.
            totalAmount.setRightTextAndDescription(
                data.totalAmount.formatAmount(bondDetails.paymentCurrencyCode),
                null,
            )
            // The order is placed with the full details taken from the arguments, not with
            // anything edited on the sheet.
            button.setOnClickListener {
                viewModel.placeOrder(screen.details)
            }
            viewModel.analytics.tracker.logEvent("BondsPublicOffering  OrderPlacement PlaceOrder Button Click", null)
            viewModel.analytics.tracker.logEventPairs(
                "BondsPublicOffering  OrderPlacement Screen Show",
                "ISIN" to bondDetails.isin,
            )
        }
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with a new view.
        lifecycleScope(viewLifecycleOwner).launch {
            viewModel.results.collect { result ->
                val stateOutcome = result.value
                // While loading, a loading view is inflated without attaching it and then added on
                // top of the dialog's root view. The dialog is made non-cancelable so the sheet
                // cannot be dismissed mid-request.
                if (stateOutcome is LoadResult.Loading) {
                    (requireView().rootView as ViewGroup).run {
                        addView(
                            layoutInflater.inflate(
                                R.layout.legacy_ibo_loading_view,
                                this,
                                false,
                            ),
                        )
                    }
                    requireDialog().setCancelable(false)
                }
                // On success the value is cast to Outcome. A rejection opens the result screen
                // with its message as the error, a success opens it with the order summary, and
                // any other outcome is ignored.
                if (result.isSuccess) {
                    when (val outcome = stateOutcome as Outcome) {
                        is Outcome.Rejected -> openResultScreen(outcome.message)
                        is Outcome.Success -> {
                            // The success screen receives the total, title and success message
                            // that the error path in openResultScreen leaves out.
                            navigateForward(
                                findConveyRouterInParents(),
                                IboOrderResultScreen(
                                    shortName = screen.details.details.issuerDetails.shortName,
                                    bondSeries = screen.details.details.bondSeries,
                                    logoUrl = screen.details.details.issuerDetails.logoUrl,
                                    totalAmount = screen.details.totalAmount.formatAmount(
                                        screen.details.details.paymentCurrencyCode,
                                    ),
                                    title = screen.details.title,
                                    isin = screen.details.details.isin,
                                    successMessage = outcome.message,
                                ),
                            )
                        }
                        else -> Unit
                    }
                }
                // A failure shows a generic error string instead of any message from the request.
                if (stateOutcome is LoadResult.Failure) {
                    openResultScreen(getString(R.string.legacy_ibo_order_result_error))
                }
            }
        }
    }

    /**
     * Opens the result screen in its error form: issuer name, series, logo and ISIN, plus the
     * given message.
     */
    private fun openResultScreen(errorMessage: String) {
        val data = screen.details
        val bondDetails = data.details
        navigateForward(
            findConveyRouterInParents(),
            IboOrderResultScreen(
                shortName = screen.details.details.issuerDetails.shortName,
                bondSeries = screen.details.details.bondSeries,
                logoUrl = screen.details.details.issuerDetails.logoUrl,
                errorMessage = errorMessage,
                isin = bondDetails.isin,
            ),
        )
    }

    companion object {
        /**
         * Wraps the amount in Money2 with the bond's payment currency code before formatting it.
         */
        private fun BigDecimal.formatAmount(paymentCurrencyCode: String): String {
            return Money2(
                value = this,
                currencyCode = paymentCurrencyCode,
            ).format(0, 3)
        }
    }
}
