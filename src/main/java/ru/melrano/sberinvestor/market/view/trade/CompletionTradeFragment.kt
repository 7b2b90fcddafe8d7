/*
 * Shows the outcome of a buy or sell order from the operation info passed in the fragment's
 * arguments, filling the status layout with the amount, total, account, status and error texts for
 * success or failure. onViewCreated hands the info to the view model and observes its qualeNo
 * state, which adds an instrument list to the layout. It also wires the close, continue, chat and
 * back actions. The close and back actions end in finishWithResult, which sends FINISHED under
 * "operation_result" to the parent fragment manager and goes back through the router. Continue
 * reopens the stack root instead, and onDestroyView reports which details screen was shown.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout

import access.handleAvailability
import accessibility.toAccessibilityText
import app.analytics.events.InstrumentAnalytics
import androidx.core.os.bundleOf
import androidx.core.os.BundleCompat
import databinding.FmtTradeCompletionBinding
import feature.DependencyProvider
import help.flags.HelpFeatureFlags
import app.currency3.UiHelpers
import navigation.openStackWithRoot
import store.StoreManager
import app.text4.TextFormatKt
import app.belterex.QualeNoListView
import app.analytics6.AnalyticsTracker
import app.clicks2.ViewBindingDelegate

import inv.accessibility.utils.InvAccessibilityText
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.qualeno.api.presentation.adapter.QualeNoAdapter
import inv.feature.welsaria.api.domain.models.InstrumentTutorialType
import inv.feature.welsaria.api.presentation.navigation.QualifiedInstrumentDialogScreen
import inv.network.entity.enums.OrderType
import inv.network.entity.portfolio.TradeErrorType
import inv.util.format.Money

import java.math.BigDecimal

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import ru.melrano.sberinvestor.market.models.presentation.trade.OperationStatus
import ru.melrano.sberinvestor.market.models.presentation.trade.TradeOperationResult
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import ru.melrano.sberinvestor.market.presentation.navigation.CompletionTradeScreen
import ru.melrano.sberinvestor.market.presentation.trade.CompletionTradeViewModel

import unnamed.findConveyRouter
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import inv.design.view.operation.OperationStatusLayout
import unnamed.showDialog
import bundle.BundleBuilder

class CompletionTradeFragment :
    BaseScopeFragment(R.layout.fmt_trade_completion),
    DependencyProvider {

    override val dependencies = listOf(MarketFeatureApi.instance)

    private val binding by ViewBindingDelegate(FmtTradeCompletionBinding::bind)

    /**
     * Parsed once from the "convey_screen" argument. requireNotNull throws if the arguments hold
     * no such parcelable, so the fragment must be created with it. LazyThreadSafetyMode.NONE skips
     * locking, and in this class the value is read only from lifecycle callbacks and UI listeners.
     */
    private val screen: CompletionTradeScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", CompletionTradeScreen::class.java)
        )
    }
    private val viewModel by viewModel<CompletionTradeViewModel>()
    /**
     * Analytics sink for the show, close and portfolio events, resolved lazily from the fragment's
     * scope on first use.
     */
    private val tradeService by lazy(LazyThreadSafetyMode.NONE) { scope.get<InstrumentAnalytics>() }
    private val qualeNoTracker by lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsTracker>() }
    /**
     * Only its isRateInTrade flag is read; it decides whether the rating dialog appears before
     * leaving the screen.
     */
    private val qualificationChecker by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpFeatureFlags>() }
    /**
     * Shows the rating dialog and runs the given callback, which carries the navigation that
     * follows.
     */
    private val qualifiedDialogLauncher by lazy(LazyThreadSafetyMode.NONE) { scope.get<StoreManager>() }

    /**
     * Runs on every view destruction, so an event is sent each time the view is torn down, not
     * once per trade. Any status other than SUCCESS is reported as a fault.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (screen.info.operationStatus == OperationStatus.SUCCESS) {
            tradeService.onSuccessDetailsShow(
                viewModel.isBuy(),
                screen.info.instrumentTypeName,
                screen.info.instrumentIsin,
                screen.info.orderType
            )
        } else {
            tradeService.onFaultDetailsShow(
                viewModel.isBuy(),
                screen.info.instrumentTypeName,
                screen.info.instrumentIsin,
                screen.info.orderType
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The info is handed over before the observer is attached and before the view model is
        // queried with isBuy below.
        viewModel.handleOperationInfo(screen.info)

        // A null value is ignored. Each non-null value builds a new list view and appends it to
        // the container; views added earlier are not removed here.
        viewModel.qualeNo.observe(viewLifecycleOwner) { qualeNo ->
            val state = qualeNo ?: return@observe
            val statusLayout = binding.secondStatus
            val collectionView = QualeNoListView(requireContext())
            // The !! throws if the inflated list view lacks the title or list ids.
            collectionView.findViewById<android.widget.TextView>(R.id.title)!!.text = state.title
            // swapAdapter with false keeps the RecyclerView from removing and recycling views held
            // for the previous adapter.
            collectionView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.qualeNoList)!!.swapAdapter(
                QualeNoAdapter(state.qualeNoList) { item ->
                    val instrument = item.instrumentViewState
                    // The tap is tracked with the collection key and a fixed screen label before
                    // the availability check, so it is recorded whether the tap opens the
                    // instrument or the dialog.
                    qualeNoTracker.trackEvent(
                        state.collectionType.key,
                        "StatusScreenQualeNoFirst",
                        instrument.instrumentType.name,
                        instrument.name,
                        instrument.isin
                    )
                    // The first callback opens the instrument detail screen by id, and the second
                    // shows the qualified-instrument dialog instead.
                    handleAvailability(
                        instrument.availabilityForOpening,
                        {
                            collectionView.findConveyRouter().navigateForward(
                                MarketRootScreen(
                                    fragment = "DETAIL_INSTRUMENT",
                                    id = instrument.id
                                )
                            )
                        },
                        {
                            collectionView.findConveyRouter().showDialog(
                                QualifiedInstrumentDialogScreen(InstrumentTutorialType.NONE)
                            )
                        }
                    )
                },
                false
            )
            // Reveal the tech collection block of the status layout and attach the list to it
            val statusViews = statusLayout.contentBinding
            statusViews.qualeNoBlock.visibility = View.VISIBLE
            statusViews.contentScroll.setInteractionEnabled(true)
            statusViews.qualeNoSeparator.visibility = View.VISIBLE
            // A generated id gives the added view a unique id. ConstraintLayout.LayoutParams make
            // the list fill the width and wrap its height.
            collectionView.id = View.generateViewId()
            collectionView.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            statusViews.qualeNoContainer.addView(collectionView)
        }

        val analyticsTradeService = tradeService
        // Computed once and captured by the close listener, so it also governs the rating dialog
        // offer.
        val isSuccess = screen.info.operationStatus === OperationStatus.SUCCESS

        binding.secondStatus.run {
            // Set status
            setState(isSuccess)
            // Set button listener
            setCloseButtonListener {
                // The rating dialog is offered only after a successful trade with the flag on. The
                // screen is then closed from the dialog's callback, not directly.
                if (qualificationChecker.isRateInTrade && isSuccess) {
                    qualifiedDialogLauncher.showSuggestRateDialog(this@CompletionTradeFragment) {
                        finishWithResult(this@CompletionTradeFragment)
                    }
                } else {
                    finishWithResult(this@CompletionTradeFragment)
                }
            }

            loadLogoUrl(screen.info.url, screen.info.instrumentName)
            setTitle(screen.info.instrumentName)
            // An empty currencyName means a piece count. For example, a count of 5 gives the
            // format string with "5" as visible text and the plural "pieces" phrase as content
            // description. Otherwise the count is formatted as money in that currency.
            val successAmountText: InvAccessibilityText = if (screen.info.currencyName.isEmpty()) {
                InvAccessibilityText(
                    getString(
                        R.string.completion_trade_format_info_amount,
                        screen.info.count.toString()
                    ),
                    TextFormatKt.formatQuantity(
                        resources,
                        R.plurals.count_pieces_full_plurals,
                        screen.info.count,
                        screen.info.count
                    )
                )
            } else {
                // The count goes through toString into BigDecimal, so a count of 3 with a currency
                // name becomes Money(3, currency).
                val amount = screen.info.count.toString()
                val currency = screen.info.currencyName
                val successAmount = if (currency.isNotEmpty()) {
                    Money(BigDecimal(amount), currency)
                } else {
                    Money(BigDecimal(amount))
                }
                successAmount.format().toAccessibilityText()
            }

            // The ticker is passed through a static helper of OperationStatusLayout onto this
            // layout.
            OperationStatusLayout.setStatusMessage(this, screen.info.ticker)
            contentBinding.amountContainer.visibility = View.VISIBLE
            contentBinding.amountValue.text = successAmountText.text
            contentBinding.amountValue.contentDescription = successAmountText.contentDescription
            showQualeNo()
            if (isSuccess) {
                analyticsTradeService.onSuccessShow(viewModel.isBuy())

                // BigDecimal throws NumberFormatException if total is not a numeric string. A
                // total of "1500.50" is formatted as money in the trade currency and inserted into
                // the total format string.
                setTotal(
                    getString(
                        R.string.completion_trade_format_total,
                        Money(
                            BigDecimal(screen.info.total),
                            screen.info.currency
                        ).format()
                    )
                )
                setTotalAccount(
                    getString(
                        R.string.completion_trade_account,
                        screen.info.accountId
                    )
                )
                setOperationStatus(
                    getString(
                        if (viewModel.isBuy()) {
                            R.string.completion_trade_status_buy_success
                        } else {
                            R.string.completion_trade_status_sell_success
                        }
                    )
                )
                // The extra info message is shown only for market orders.
                if (screen.info.orderType == OrderType.MARKET) {
                    setInfoMsg(getString(R.string.completion_trade_status_info_msg))
                }

                // Unlike close and back, continue records a portfolio click and opens the stack
                // root without sending the fragment result.
                setContinueButtonListener {
                    analyticsTradeService.onPortfolioClick(viewModel.isBuy())
                    if (qualificationChecker.isRateInTrade) {
                        qualifiedDialogLauncher.showSuggestRateDialog(this@CompletionTradeFragment) {
                            // Go to initial state
                            openStackWithRoot()
                        }
                    } else {
                        // Go to initial state
                        openStackWithRoot()
                    }
                }
                // The failure text is hidden and cleared so that nothing from a failure state
                // shows on the success screen.
                contentBinding.infoFailed.visibility = View.GONE
                contentBinding.infoFailed.text = ""
            } else {
                analyticsTradeService.onFaultShow(viewModel.isBuy())
                setOperationStatus(
                    getString(
                        if (viewModel.isBuy()) {
                            R.string.completion_trade_status_buy_fail
                        } else {
                            R.string.completion_trade_status_sell_fail
                        }
                    )
                )
                // On failure, continue goes straight to the stack root, with no rating dialog and
                // no analytics event.
                setContinueButtonListener {
                    // Go to initial state
                    openStackWithRoot()
                }

                // The chat button opens the support chat.
                setErrorButtonListener {
                    UiHelpers.openChat(this@CompletionTradeFragment)
                }

                // A reject reason from the trade info takes priority. Otherwise the text is chosen
                // by error type and side: a sanctions failure has its own buy and sell texts, and
                // NEED_SURVEY_PASSED has its own text only for a buy. For example, a sell with
                // NEED_SURVEY_PASSED gets the generic sell failure text.
                setErrorText(screen.info.rejectReasonText ?: run {
                    val errorMsgId =
                        if (screen.info.errorType != null
                            && screen.info.errorType == TradeErrorType.SANCTIONS_CHECK_FAILURE
                        ) {
                            if (viewModel.isBuy()) {
                                R.string.completion_trade_status_buy_fail_sanctions_description
                            } else {
                                R.string.completion_trade_status_sell_fail_sanctions_description
                            }
                        } else if (screen.info.errorType != null
                            && screen.info.errorType == TradeErrorType.NEED_SURVEY_PASSED
                        ) {
                            if (viewModel.isBuy()) {
                                R.string.completion_trade_status_buy_fail_unqual_description
                            } else {
                                R.string.completion_trade_status_sell_fail_description
                            }
                        } else {
                            if (viewModel.isBuy()) {
                                R.string.completion_trade_status_buy_fail_description
                            } else {
                                R.string.completion_trade_status_sell_fail_description
                            }
                        }
                    getString(errorMsgId)
                })
            }
        }
        // The callback is bound to viewLifecycleOwner, so it is removed with the view. Being
        // enabled, it replaces the default back handling with finishWithResult, which skips the
        // rating dialog.
        requireActivity().onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        finishWithResult(this@CompletionTradeFragment)
                    }
                })
    }

    companion object {
        /**
         * Static helper shared by the close, rating dialog and back paths. It tracks the close,
         * posts the result to the parent fragment manager and only then goes back through the
         * router found in the parent fragments.
         */
        private fun finishWithResult(fragment: CompletionTradeFragment) {
            // Back presses are tracked as close clicks too, since both paths call this method.
            fragment.tradeService.onCloseClick(fragment.viewModel.isBuy())
            val result = bundleOf("operation_result" to TradeOperationResult.FINISHED)
            fragment.parentFragmentManager.setFragmentResult("operation_result", result)
            fragment.findConveyRouterInParents().goBack()
        }
    }
}
