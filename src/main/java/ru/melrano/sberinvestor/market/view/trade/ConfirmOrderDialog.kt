/*
 * Shows a pending buy or sell order for confirmation in a bottom sheet, reads the order from
 * parcelable screen arguments, and reports back to the fragment that opened it. onViewCreated sets
 * the row labels, builds two warning popup windows, and subscribes to the ConfirmViewModel
 * LiveData before seeding that view model with the argument values and starting instrument loading
 * and price refresh. The offer-state observer decides whether the continue button is enabled and
 * which warning shows, either inline text or one of the popups. A CONFIRMED result is sent when
 * the trade is confirmed, and a PROGRESS result when the dialog pauses or closes after a wait with
 * the button disabled.
 */
package ru.melrano.sberinvestor.market.view.trade

import app.resource2.DrawableResolver
import app.resource2.PopupAlertConfig
import app.resource2.StringResolver
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import ui.avatar2.LetterAvatarDrawable
import androidx.core.os.bundleOf
import coil.ImageLoader
import util.time.DateFormatters as DateFormats
import app.clicks2.ViewBindingDelegate
import feature.DependencyProvider
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon
import inv.design.view.alert.PopupAlertView
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.OrderType
import inv.network.entity.enums.TransactionType
import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.validName
import inv.util.format.Money
import inv.util.instruments.MarketType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import unnamed.CommonUtils2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.bundle.BundleCompat
import app.imageloader.ImageLoaderHolder
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import app.text4.TextFormatKt.formatQuantity
import results.FragmentResults
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.TradeOrderConfirmViewBinding
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import ru.melrano.sberinvestor.market.models.presentation.trade.TradeOperationResult
import ru.melrano.sberinvestor.market.presentation.navigation.ConfirmOrderDialogScreen
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel
import ru.melrano.sberinvestor.market.presentation.trade.ConfirmViewModel
import util.time.TimeZones
import androidx.viewbinding.ViewBindings
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId

class ConfirmOrderDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.trade_order_confirm_view),
    DependencyProvider {

    /**
     * Exposes the market feature API as this fragment's dependency through DependencyProvider.
     */
    override val dependencies: List<MarketFeatureApi> = listOf(MarketFeatureApi.instance)

    // Binds the children of the content view; a missing one is reported by its resource name
    val binding: TradeOrderConfirmViewBinding by ViewBindingDelegate<TradeOrderConfirmViewBinding> { _ ->
        val root = requireNotNull(contentView)
        // Holds the id of the view being looked up, so that when a lookup returns null the error
        // message names the last id tried.
        var missingId = 0
        // The labelled run block returns null at the first missing child, or the binding once all
        // eleven children are found.
        val boundViews = run bind@{
            missingId = R.id.bContinue
            // The cast is to a nullable type, so a missing view yields null, while a view of
            // another class throws ClassCastException instead.
            val bContinue = ViewBindings.findChildViewById(root, missingId) as Button? ?: return@bind null
            missingId = R.id.imv_logo
            val imvLogo = ViewBindings.findChildViewById(root, missingId) as ImageView? ?: return@bind null
            missingId = R.id.tvAmount
            val tvAmount = ViewBindings.findChildViewById(root, missingId) as DesignLeftAndRightText? ?: return@bind null
            missingId = R.id.tvCommission
            val tvCommission =
                ViewBindings.findChildViewById(root, missingId) as DesignLeftAndRightTextWithHintAndIcon? ?: return@bind null
            missingId = R.id.tvContinueWarning
            val tvContinueWarning = ViewBindings.findChildViewById(root, missingId) as TextView? ?: return@bind null
            missingId = R.id.tvCount
            val tvCount = ViewBindings.findChildViewById(root, missingId) as DesignLeftAndRightText? ?: return@bind null
            missingId = R.id.tvName
            val tvName = ViewBindings.findChildViewById(root, missingId) as TextView? ?: return@bind null
            missingId = R.id.tvNkd
            val tvNkd = ViewBindings.findChildViewById(root, missingId) as DesignLeftAndRightText? ?: return@bind null
            missingId = R.id.tvTicker
            val tvTicker = ViewBindings.findChildViewById(root, missingId) as TextView? ?: return@bind null
            missingId = R.id.tvTotal
            val tvTotal = ViewBindings.findChildViewById(root, missingId) as DesignLeftAndRightText? ?: return@bind null
            missingId = R.id.tvTradingTime
            val tvTradingTime = ViewBindings.findChildViewById(root, missingId) as TextView? ?: return@bind null
            // The root is cast to LinearLayout, so a layout with a different root class fails
            // here.
            TradeOrderConfirmViewBinding(
                root as LinearLayout,
                bContinue,
                imvLogo,
                tvAmount,
                tvCommission,
                tvContinueWarning,
                tvCount,
                tvName,
                tvNkd,
                tvTicker,
                tvTotal,
                tvTradingTime
            )
        }
        // For example, if tvNkd is absent the block stops there and the message names R.id.tvNkd,
        // not any later id.
        boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    /**
     * Parsed once on first access from the "convey_dialog" argument; requireNotNull throws if the
     * arguments lack that parcelable.
     */
    val screenArgs: ConfirmOrderDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_dialog",
                ConfirmOrderDialogScreen::class.java
            )
        ) as ConfirmOrderDialogScreen
    }

    /**
     * Obtained through Koin, so it outlives view recreation and keeps loaded data and the refresh
     * job between views.
     */
    internal val viewModel: ConfirmViewModel by viewModel<ConfirmViewModel>()

    /**
     * Both alert configs are built in onViewCreated before the popup views bind to them.
     */
    var notTradeAlert: PopupAlertConfig? = null
    var noOfferAlert: PopupAlertConfig? = null
    /**
     * Both windows are created in onViewCreated, shown only from the offer-state observer, and
     * dismissed from several places.
     */
    var noOfferWindow: PopupWindow? = null
    var notTradeWindow: PopupWindow? = null

    /**
     * Dismisses both popups, reports PROGRESS to the parent fragment manager under
     * OPERATION_RESULT_KEY, then cancels the running price refresh job.
     */
    override fun onPause() {
        super.onPause()
        noOfferWindow!!.dismiss()
        notTradeWindow!!.dismiss()

        parentFragmentManager.setFragmentResult(
            OPERATION_RESULT_KEY,
            bundleOf("operation_result" to TradeOperationResult.PROGRESS)
        )
        val priceRefreshJob = viewModel.priceRefreshJob
        if (priceRefreshJob != null) {
            priceRefreshJob.cancel()
            // The field is cleared after cancelling, so the view model no longer holds the
            // cancelled job.
            viewModel.priceRefreshJob = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // enumValueOf throws IllegalArgumentException if the argument string is not an exact
        // TransactionType constant name.
        val transactionType = enumValueOf<TransactionType>(screenArgs.transactionType)

        // Only BUY gets the buy label; every other transaction type gets the sell label.
        if (transactionType == TransactionType.BUY) {
            binding.tvTotal.setLeftText(R.string.total_buy)
        } else {
            binding.tvTotal.setLeftText(R.string.total_sell)
        }

        binding.tvNkd.setLeftText(R.string.nkd_label)

        binding.tvCommission.setLeftText(R.string.comission_label)
        binding.tvCommission.setHelpText(R.string.commision_help)

        // Compares the raw argument string with BUY.name, which gives the same split as the parsed
        // enum above.
        binding.bContinue.text = if (screenArgs.transactionType == TransactionType.BUY.name) {
            getString(R.string.confirm_payment)
        } else {
            getString(R.string.confirm_selling)
        }
        // Config for the popup shown when the offer state is NO_TRADE.
        notTradeAlert = PopupAlertConfig(
            StringResolver(R.string.trade_warning_not_available_title),
            StringResolver(R.string.trade_warning_not_available_text),
            icon = DrawableResolver(R.drawable.ic_24_exclamation_mark),
            duration = -2,
            popupTheme = 2,
            tag = "ne_trade_available"
        )
        // Config for the popup shown when the offer state is NOT_AVAILABLE_OTC; a buy gets the
        // no-offer text and a sell gets the no-bid text. Both configs share one tag.
        noOfferAlert = PopupAlertConfig(
            StringResolver(R.string.trade_warning_no_offer_title),
            StringResolver(
                if (screenArgs.transactionType == TransactionType.BUY.name) {
                    R.string.trade_warning_no_offer_text
                } else {
                    R.string.trade_warning_no_bid_text
                }
            ),
            icon = DrawableResolver(R.drawable.ic_24_exclamation_mark),
            duration = -2,
            popupTheme = 2,
            tag = "ne_trade_available"
        )
        // The button calls holdAndTrade with no argument, while taps on either popup pass true.
        binding.bContinue.setOnClickListener {
            viewModel.holdAndTrade()
        }
        // MARKET orders get the market price label and all others the plain price label; the
        // market-type observer may later replace it with the client price label for OTC.
        viewModel.orderType = enumValueOf(screenArgs.orderType)
        when (viewModel.orderType) {
            OrderType.MARKET -> binding.tvAmount.setLeftText(R.string.market_price_title)
            else -> {
                binding.tvAmount.setLeftText(R.string.price_title)
            }
        }

        // Built once with the instrument type name and reused each time the limit flag turns
        // false.
        val defaultText = getString(
            R.string.order_continue_warning,
            screenArgs.instrumentTypeName
        )
        // Only the warning text changes here; whether it is visible is decided by the offer-state
        // observer.
        viewModel.limitExceededExposed.observe(viewLifecycleOwner) {
            binding.tvContinueWarning.setText(
                when (it) {
                    true -> getString(R.string.order_overtotal_continue_warning)
                    false -> defaultText
                }
            )
        }

        // Used for the popup alert margins: the top margin uses the small value, while the sides
        // and bottom use the medium one.
        val horizontalPadding = resources.getDimension(R.dimen.ds_margin_medium).toInt()
        val verticalPadding = resources.getDimension(R.dimen.ds_margin_xsmall).toInt()

        // Окно недоступности торгов онлайн
        val alertNotTradeAvailable = PopupAlertView(requireContext())
        // The alert config is set above, so it is non-null at this point.
        alertNotTradeAvailable.bindData(notTradeAlert!!)

        alertNotTradeAvailable.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                horizontalPadding
            )
        }

        // The alert is wrapped in a FrameLayout so that its FrameLayout margins apply inside the
        // popup.
        val notTradePopupHeader = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
        notTradePopupHeader.addView(alertNotTradeAvailable)
        // Created as focusable, so the popup takes input while it is shown.
        notTradeWindow = PopupWindow(
            notTradePopupHeader,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // Tapping the popup retries the trade through holdAndTrade(true).
        notTradePopupHeader.setOnClickListener {
            viewModel.holdAndTrade(true)
        }

        // Окно отсутствия ордеров на рынке
        val alertNoOffer = PopupAlertView(requireContext())
        alertNoOffer.bindData(noOfferAlert!!)

        alertNoOffer.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                horizontalPadding
            )
        }

        // Same wrapping as the not-trade popup, with the same margins.
        val noOfferPopupHeader = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
        noOfferPopupHeader.addView(alertNoOffer)
        noOfferWindow = PopupWindow(
            noOfferPopupHeader,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // Same retry as the not-trade popup.
        noOfferPopupHeader.setOnClickListener {
            viewModel.holdAndTrade(true)
        }

        // The accrued interest row is made visible only for BOND and is never hidden again here.
        viewModel.instrumentTypeLiveData.observe(this.viewLifecycleOwner) {
            it.takeIf { it == InstrumentType.BOND }?.let {
                binding.tvNkd.visibility = View.VISIBLE
            }
            binding.tvCount.apply {
                val instrumentCount = screenArgs.instrumentCount
                setLeftText(R.string.amount_label)
                // Non-currency instruments show the count with a plural content description, for
                // example 10 pieces; a currency shows the count as money instead.
                if (it != InstrumentType.CURRENCY) {
                    setRightText(getString(R.string.count_value, screenArgs.instrumentCount.toString()))
                    setRightTextContentDescription(
                        formatQuantity(
                            resources,
                            R.plurals.count_pieces_full_plurals,
                            instrumentCount,
                            instrumentCount
                        )
                    )
                } else {
                    // Uses the view model's currency and falls back to the argument currency when
                    // it is null, so a count of 100 becomes Money(100, currency).format().
                    setRightText(
                        Money(
                            BigDecimal(instrumentCount),
                            viewModel.currency ?: screenArgs.currency
                        )
                            .format()
                    )
                }
            }
        }
        // Only OTC changes the price label; other market types keep the label set from the order
        // type.
        viewModel.marketTypeExposed.observe(viewLifecycleOwner) {
            if (it == MarketType.OTC) {
                binding.tvAmount.setLeftText(R.string.client_price_title)
            }
        }
        viewModel.accruedInterestResult.observe(viewLifecycleOwner) { money ->
            binding.tvNkd.setRightText(money.format())
        }

        // Success shows the formatted price and Error shows the empty placeholder; other states
        // leave the row unchanged.
        viewModel.priceResult.observe(viewLifecycleOwner) {
            if (it is InvestorResult.Success) {
                binding.tvAmount.setRightText(it.data.format())
            }
            if (it is InvestorResult.Error) {
                binding.tvAmount.setRightText(R.string.empty_field)
            }
        }

        // On Error the value becomes the placeholder and the help text switches to the negative
        // variant; Success restores the normal help text.
        viewModel.commissionResult.observe(viewLifecycleOwner) {
            if (it is InvestorResult.Success) {
                binding.tvCommission.setRightTextAndDescription(it.data.format(), null)
                binding.tvCommission.setHelpText(R.string.commision_help)
            }
            if (it is InvestorResult.Error) {
                binding.tvCommission.setRightText(R.string.empty_field)
                binding.tvCommission.setHelpText(R.string.commision_negative_help)
            }
        }

        // The pair holds whether the broker can trade and the offer state; the button is enabled
        // only when both allow trading.
        viewModel.offerStateLiveData.observe(viewLifecycleOwner) { (brokerCanTrade, offerState) ->
            binding.bContinue.isEnabled = brokerCanTrade &&
                offerState == BuyViewModel.OfferForTrade.AVAILABLE

            // The count's text style changes only when an offer exists but the broker cannot
            // trade.
            if (offerState == BuyViewModel.OfferForTrade.AVAILABLE &&
                !brokerCanTrade
            ) {
                binding.tvCount.setRightTextStyle(5)
            } else {
                binding.tvCount.setRightTextStyle(0)
            }

            // With both conditions met, every warning is removed. Otherwise the branch is chosen
            // by offer state alone.
            if (offerState == BuyViewModel.OfferForTrade.AVAILABLE &&
                brokerCanTrade
            ) {
                noOfferWindow!!.dismiss()
                notTradeWindow!!.dismiss()
                binding.tvContinueWarning.visibility = View.GONE
            } else {
                when (offerState) {
                    // Here the broker cannot trade, so the warning is shown with whatever text it
                    // last received, either the default or the over-limit text.
                    BuyViewModel.OfferForTrade.AVAILABLE -> {
                        noOfferWindow!!.dismiss()
                        notTradeWindow!!.dismiss()
                        binding.tvContinueWarning.visibility = View.VISIBLE
                    }
                    // Replaces the warning with the buy or sell no-market text; a later limit flag
                    // emission overwrites it again.
                    BuyViewModel.OfferForTrade.NOT_AVAILABLE -> {
                        binding.tvContinueWarning.text = if (screenArgs.transactionType == TransactionType.BUY.name) {
                            getString(R.string.trade_warning_no_market_buy_text)
                        } else {
                            getString(R.string.trade_warning_no_market_sell_text)
                        }
                        binding.tvContinueWarning.visibility = View.VISIBLE
                        noOfferWindow!!.dismiss()
                        notTradeWindow!!.dismiss()
                    }
                    // The other popup is dismissed first, so at most one popup is on screen.
                    BuyViewModel.OfferForTrade.NOT_AVAILABLE_OTC -> {
                        binding.tvContinueWarning.visibility = View.GONE
                        notTradeWindow!!.dismiss()
                        // Anchored to the dialog root at the top centre with no offset.
                        noOfferWindow!!.showAtLocation(
                            binding.root,
                            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                            0,
                            0
                        )
                    }
                    // Mirrors the OTC branch with the windows swapped.
                    BuyViewModel.OfferForTrade.NO_TRADE -> {
                        binding.tvContinueWarning.visibility = View.GONE
                        noOfferWindow!!.dismiss()
                        notTradeWindow!!.showAtLocation(
                            binding.root,
                            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                            0,
                            0
                        )
                    }
                    else -> {}
                }
            }
        }
        // The confirmed order goes back to the form, which places it.
        viewModel.tradeConfirmed.observe(viewLifecycleOwner) {
            // Sends CONFIRMED under OPERATION_RESULT_KEY, then closes the dialog through the
            // router found among the parent fragments.
            FragmentResults.passResultToFragment(
                bundleOf("operation_result" to TradeOperationResult.CONFIRMED),
                this,
                OPERATION_RESULT_KEY
            )
            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
        }
        viewModel.pendingMoney.observe(viewLifecycleOwner) { result ->
            binding.tvTotal.setRightText(result.format())
        }
        // Closes only when the wait has finished and the button is disabled; with an enabled
        // button the dialog stays open.
        viewModel.closeWaitFinished.observe(viewLifecycleOwner) {
            if (it) {
                if (!binding.bContinue.isEnabled) {
                    noOfferWindow!!.dismiss()
                    notTradeWindow!!.dismiss()
                    FragmentResults.passResultToFragment(
                        bundleOf("operation_result" to TradeOperationResult.PROGRESS),
                        this,
                        OPERATION_RESULT_KEY
                    )
                    CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
                }
            }
        }

        // Collects in the fragment's lifecycle scope. Losing the connection disables the button
        // and regaining it restarts price refresh; the button is re-enabled only by a later
        // offer-state emission.
        lifecycleScope.launch {
            viewModel.connectionInteractor.statusFlow.collect { networkStatus ->
                when (networkStatus) {
                    ConnectionInteractor.InternetStatus.UNAVAILABLE -> binding.bContinue.isEnabled = false
                    ConnectionInteractor.InternetStatus.AVAILABLE -> viewModel.startPriceRefresh()
                    else -> {}
                }
            }
        }
        // Starts refresh at once, before the account, quantity and price below are copied into the
        // view model.
        viewModel.startPriceRefresh()
        viewModel.accountId = screenArgs.agreementNumber
        viewModel.quantity = screenArgs.lots
        viewModel.transactionType = enumValueOf(screenArgs.transactionType)
        val price = Money(
            BigDecimal(screenArgs.cost),
            screenArgs.currency
        )
        viewModel.price = price
        // Posts the argument price so the row shows it before any refreshed price arrives;
        // postValue delivers it later on the main thread.
        viewModel.priceResult.postValue(InvestorResult.Success(CodeState.OK, price))
        viewModel.maxSum = screenArgs.maxAmount
        // Shows the order total taken from the arguments.
        viewModel.pendingMoney.postValue(
            Money(
                screenArgs.amount,
                screenArgs.currency
            )
        )
        // A missing commission is stored as zero, but the row receives an Error, so it shows the
        // placeholder and the negative help text rather than a zero amount.
        val commissionValue = screenArgs.commission
        val commission = Money(
            commissionValue ?: BigDecimal.ZERO,
            screenArgs.currency
        )
        viewModel.commission = commission
        // setValue delivers at once, unlike the postValue calls around it.
        viewModel.commissionResult.setValue(
            if (commissionValue != null) {
                InvestorResult.Success(CodeState.OK, commission)
            } else {
                InvestorResult.Error(CodeState.INVALID_RESULT)
            }
        )
        // Accrued interest comes from the nkd argument, in the order currency.
        val accruedInterest = Money(
            screenArgs.nkd,
            screenArgs.currency
        )
        viewModel.accruedInterest = accruedInterest
        viewModel.accruedInterestResult.postValue(accruedInterest)
        // Registers the instrument observer and starts loading by id, class code and ticker.
        populateInstrument(
            screenArgs.instrumentId,
            screenArgs.classcode,
            screenArgs.ticker
        )
        // Each emission rebuilds the trading-hours line from a list of times.
        viewModel.calendarHours.observe(viewLifecycleOwner) { hours ->
            val formatter = DateFormats
                .ofPattern(MOEX_TZ_PATTERN)
                .withZone(ZoneId.systemDefault())
            val date = LocalDate.now(TimeZones.MOSCOW_ZONE)

            // Only lists of 2, 4 or 6 times have a format string; any other size, including empty,
            // hides the line.
            val textRes = when (hours.size) {
                2 -> R.string.market_moex_time_period_two_arguments
                4 -> R.string.market_moex_time_period_four_arguments
                6 -> R.string.market_moex_time_period_six_arguments
                else -> null
            }

            binding.tvTradingTime.apply {
                if (textRes == null) {
                    visibility = View.GONE
                } else {
                    // Each time is placed on today's Moscow date and formatted with the
                    // hours-minutes pattern in the device's default zone; four times fill the
                    // four-argument string in order.
                    val times = hours.map {
                        val zonedDateTime = it.atDate(date).atZone(TimeZones.MOSCOW_ZONE)
                        zonedDateTime.format(formatter)
                    }.toTypedArray()
                    text = getString(textRes, *times)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Renders on Success, and also on Loading when it carries data, so cached instrument data
     * shows before the load completes; errors leave the header unchanged.
     */
    private fun populateInstrument(instrumentId: String?, classCode: String?, ticker: String?) {
        viewModel.instrumentResult.observe(viewLifecycleOwner) {
            if (it is InvestorResult.Success) populateInstrument(it.data.instrument)
            if (it is InvestorResult.Loading) {
                it.data?.let { instrumentInfo ->
                    populateInstrument(instrumentInfo.instrument)
                }
            }
        }
        // Called after the observer is registered, so a result produced at once is still
        // delivered.
        viewModel.loadInstrument(instrumentId, classCode, ticker)
    }

    private fun populateInstrument(instrument: Instrument) {
        // Loads the logo cropped to a circle, with a letter avatar of the instrument name as fallback
        val logo = binding.imvLogo
        // The logo URL comes from the screen arguments, not from the loaded instrument.
        val url = screenArgs.url
        val imageLoader: ImageLoader = ImageLoaderHolder.getImageLoader(logo.context)
        val requestBuilder = ImageRequest.Builder(logo.context)
        requestBuilder.data(url)
        requestBuilder.target(logo)
        requestBuilder.transformations(CircleCropTransformation())
        // The same letter avatar serves as placeholder and error image, so the header never stays
        // blank.
        val letterAvatar = LetterAvatarDrawable(requireContext(), instrument.name)
        requestBuilder.placeholder(letterAvatar)
        requestBuilder.error(letterAvatar)
        imageLoader.enqueue(requestBuilder.build())
        binding.tvName.text = instrument.validName
        // Adds the ISIN only when it is non-empty and differs from the ticker; otherwise the line
        // shows the ticker alone.
        val moreInstrumentInfo =
            if (instrument.isin != instrument.ticker && instrument.isin.isNotEmpty()) {
                getString(
                    R.string.completion_trade_format_info,
                    instrument.ticker,
                    instrument.isin
                )
            } else {
                instrument.ticker
            }
        binding.tvTicker.text = moreInstrumentInfo
    }

    companion object {
        /**
         * Also matches the bundle key "operation_result" used in every result bundle sent from
         * this dialog.
         */
        const val OPERATION_RESULT_KEY = "operation_result"
        /**
         * Hours and minutes pattern used for the trading-hours times.
         */
        const val MOEX_TZ_PATTERN = "HH:mm"
    }
}
