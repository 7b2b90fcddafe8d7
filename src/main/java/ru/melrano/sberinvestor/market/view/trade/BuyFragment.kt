/*
 * Drives the buy and sell order form. onViewCreated first starts the view model with the screen,
 * then wires the toolbar, the four number fields with their watchers, the dialog results and the
 * LiveData observers, and from then on the view model's updates fill the form. Typed text goes
 * through the watchers into the view model, and values come back through its LiveData into the
 * fields, totals and blocks. The chosen order type decides which watchers and which price observer
 * are attached, so showOrderType runs once after the watchers exist and again on each type change.
 * The companion's static helpers take the fragment as an argument and switch whole blocks of the
 * form on and off.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import alert.showPopupAlert
import app.analytics.events.InstrumentAnalytics
import app.clicks2.ViewBindingDelegate
import app.config.availability.AvailabilityProvider
import app.resource2.DrawableResolver
import app.resource2.PopupAlertConfig
import app.resource2.StringResolver
import app.trade.ui.AmountChangeWatcher
import app.trade.ui.AmountInputWatcher
import app.trade.ui.PercentChangeWatcher
import app.trade.ui.StoplossPriceWatcher
import features.flags.FeatureFlags
import inv.coreui.fragment.BaseScopeFragment
import inv.network.entity.enums.OrderType
import inv.network.entity.enums.TransactionType
import inv.util.format.Money
import java.math.BigDecimal
import provider.ResourceProvider
import listeners.PageSelectedCallback
import accountstate.ActiveAccountViewState
import ru.melrano.sberinvestor.market.presentation.trade.MarketAccountAdapter
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter
import ru.melrano.sberinvestor.market.models.presentation.trade.StoplossActionStatus
import ru.melrano.sberinvestor.market.models.presentation.trade.TradeOperationResult
import unnamed.CommonUtils2
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtTradeBuyBinding
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import ru.melrano.sberinvestor.market.presentation.navigation.BuyScreen
import ru.melrano.sberinvestor.market.presentation.navigation.TypeOrderDialogScreen
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel

/**
 * The legacy buy and sell form (F3). The observers and listeners it wires are the classes beside
 * it; the view model holds the state.
 */
class BuyFragment : BaseScopeFragment(R.layout.fmt_trade_buy) {

    /**
     * The feature API this scoped fragment needs before its injected members below can be
     * resolved.
     */
    override val dependencies = listOf(MarketFeatureApi.instance)

    /**
     * The binding comes from the delegate, so it is only valid while the view exists.
     */
    val binding: FmtTradeBuyBinding by ViewBindingDelegate(BuyFragmentBinding)

    /**
     * Built without locking on first read of screen, and that value is cast to BuyScreen. A value
     * of another type throws ClassCastException at that first read.
     */
    private val screenData = lazy(LazyThreadSafetyMode.NONE, BuyFragmentScreenDataLambda(this))
    val screen: BuyScreen
        get() = screenData.value as BuyScreen

    /**
     * Also lazy and unlocked, so the view model is created on the first read of viewModel. In
     * onViewCreated that read is the init call.
     */
    private val viewModelData = lazy(
        LazyThreadSafetyMode.NONE,
        BuyFragmentViewModelDefault2(this, BuyFragmentViewModelDefault1(this), null)
    )
    val viewModel: BuyViewModel
        get() = viewModelData.value as BuyViewModel

    /**
     * Each injected dependency is resolved on first access and then kept for the fragment's
     * lifetime.
     */
    val analytics: InstrumentAnalytics by lazy(LazyThreadSafetyMode.NONE) { SpecialInjectUnsafeDefault1(this).invoke() }
    val availabilityProvider: AvailabilityProvider by lazy(LazyThreadSafetyMode.NONE) { SpecialInjectUnsafeDefault2(this).invoke() }
    val resourceProvider: ResourceProvider by lazy(LazyThreadSafetyMode.NONE) { SpecialInjectUnsafeDefault3(this).invoke() }
    val featureToggles: FeatureFlags by lazy(LazyThreadSafetyMode.NONE) { SpecialInjectUnsafeDefault4(this).invoke() }

    /**
     * The four watchers are created in onViewCreated. Reading one earlier, for example through
     * showOrderType or updatePercentField, throws UninitializedPropertyAccessException.
     */
    lateinit var lotInputHelper: AmountChangeWatcher
    lateinit var amountInputHelper: AmountInputWatcher
    lateinit var percentInputHelper: PercentChangeWatcher
    lateinit var stopPriceHelper: StoplossPriceWatcher
    /**
     * Kept as one instance so showOrderType can detach the same observer from priceLiveData that
     * it attached.
     */
    private val stopPriceObserver = androidx.lifecycle.Observer<Money>(SimpleLiveDataLambda7(this))

    /** Shown for the HANDLED loading error. */
    val errorHandler = PopupAlertConfig(
        title = StringResolver(R.string.purchase_error_title),
        message = StringResolver(R.string.market_error_text),
        icon = DrawableResolver(R.drawable.ic_24_exclamation_mark),
        duration = 0,
        popupTheme = 2,
        tag = "market_error",
    )

    /**
     * A getter, so each read builds a new config, and the text follows the transaction type at
     * that moment: the buy or the sell wording.
     */
    val noMarketOrderWarning: PopupAlertConfig
        get() = warning(
            R.string.trade_warning_not_available_title,
            if (viewModel.transactionType == TransactionType.BUY) R.string.trade_warning_no_market_buy_text else R.string.trade_warning_no_market_sell_text,
            "no_market_order"
        )

    /**
     * Picks the no-offer text when buying and the no-bid text when selling.
     */
    val noOfferWarning: PopupAlertConfig
        get() = warning(
            R.string.trade_warning_no_offer_title,
            if (viewModel.transactionType == TransactionType.BUY) R.string.trade_warning_no_offer_text else R.string.trade_warning_no_bid_text,
            "no_offer"
        )

    val noTradeWarning: PopupAlertConfig
        get() = warning(R.string.trade_warning_not_available_title, R.string.trade_warning_not_available_text, "no_trade_available")

    /**
     * All three warnings share this icon and duration and differ from errorHandler only in theme
     * and texts.
     */
    private fun warning(title: Int, message: Int, tag: String) = PopupAlertConfig(
        title = StringResolver(title),
        message = StringResolver(message),
        icon = DrawableResolver(R.drawable.ic_24_exclamation_mark),
        duration = 0,
        popupTheme = 1,
        tag = tag,
    )

    /**
     * Order matters here: viewModel.init(screen) must run before anything reads transactionType,
     * orderType or lotsCount from the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init(screen)
        analytics.onScreenOpen(viewModel.transactionType == TransactionType.BUY)

        // The back arrow is reported to analytics before the activity's back dispatcher handles
        // it.
        binding.toolbar.setNavigationOnClickListener {
            analytics.onBackClick(viewModel.transactionType == TransactionType.BUY)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        updateActionTitle()
        // The toolbar opens the order types; a limit or stop order chosen there opens the price field.
        binding.toolbar.setOnClickListener {
            // Opens the order type dialog for the current transaction type. Its choice returns
            // through the order_type result below.
            CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(this),
                TypeOrderDialogScreen(viewModel.transactionType.name, true, true, false))
        }
        // The result must carry the order_type string. A missing value fails the non-null
        // assertion, and an unknown name makes OrderType.valueOf throw. The fields are switched
        // before the price is recomputed, so the view model sees the new type.
        parentFragmentManager.setFragmentResultListener("order_type", viewLifecycleOwner) { _, result ->
            viewModel.orderType = OrderType.valueOf(result.getString("order_type")!!)
            showOrderType()
            viewModel.onPriceChanged()
        }

        // All four watchers must exist before showOrderType at the end of this setup, which
        // attaches or detaches two of them.
        lotInputHelper = AmountChangeWatcher(viewModel, binding.atLot)
        amountInputHelper = AmountInputWatcher(viewModel, binding.atMoney)
        percentInputHelper = PercentChangeWatcher(viewModel, binding.atOrder, binding.atPercent, BuyFragmentOnViewCreated7(this))
        stopPriceHelper = StoplossPriceWatcher(viewModel, binding.atOrder, binding.atPercent, BuyFragmentOnViewCreated8(this))
        // The percent and stop price watchers refer to each other, so each can see the field that
        // the other one drives.
        percentInputHelper.linkedWatcher = stopPriceHelper
        stopPriceHelper.linkedWatcher = percentInputHelper
        // A field's value follows the typed text only while its number watcher is on.
        listOf(binding.atLot, binding.atMoney, binding.atOrder, binding.atPercent).forEach { it.setWatchingEnabled(true) }
        binding.atLot.addTextWatcher(lotInputHelper)
        binding.atMoney.addTextWatcher(amountInputHelper)
        // A limit order's price follows the price field.
        binding.atOrder.addTextWatcher(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Only a LIMIT order copies the price field into the view model here. For STOPLOSS the
            // price goes through the percent watcher instead.
            override fun afterTextChanged(s: android.text.Editable?) {
                if (viewModel.orderType == OrderType.LIMIT) viewModel.setStopPrice(binding.atOrder.getValue())
            }
        })
        // Applies the initial order type before any value is written into the fields.
        showOrderType()
        // Fills the lot field only with a positive count, so zero leaves the field empty rather
        // than showing "0".
        if (viewModel.lotsCount > 0) binding.atLot.setValueText(viewModel.lotsCount.toString())

        binding.tvOtcNotice.setOnClickListener {
            // Passes the notice's current text to the handler.
            OtcNoticeLambda(this, binding.tvOtcNotice.text.toString()).invoke()
        }
        binding.bContinue.setOnClickListener {
            analytics.onNextClick(viewModel.transactionType == TransactionType.BUY)
            // Shows the confirmation screen built by the view model. Its answer comes back under
            // OPERATION_RESULT_KEY.
            CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(this), viewModel.confirmScreen())
        }
        // The confirmation places the order; a finished trade or completion screen leaves the form.
        parentFragmentManager.setFragmentResultListener(ConfirmOrderDialog.OPERATION_RESULT_KEY, viewLifecycleOwner) { _, result ->
            when (BundleCompat.getSerializable(result, ConfirmOrderDialog.OPERATION_RESULT_KEY, TradeOperationResult::class.java)) {
                TradeOperationResult.CONFIRMED -> {
                    // The button stops taking clicks and the progress shows before the order is
                    // sent. Nothing here re-enables the button.
                    binding.bContinue.isClickable = false
                    binding.progress.container.isVisible = true
                    viewModel.sendOrder()
                }
                // FINISHED closes the form through the router. A null or any other result is
                // ignored.
                TradeOperationResult.FINISHED -> CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
                else -> Unit
            }
        }
        // The stop-loss completion dialog: a new stop-loss order clears the form, a retry places the same order again.
        parentFragmentManager.setFragmentResultListener("stoploss_operation", viewLifecycleOwner) { _, result ->
            when (BundleCompat.getSerializable(result, "stoploss_operation", StoplossActionStatus::class.java)) {
                StoplossActionStatus.NEW -> {
                    // A new stop-loss clears lots, price and percent. The money field is left as
                    // it was.
                    binding.atLot.clearValue()
                    binding.atOrder.clearValue()
                    binding.atPercent.clearValue()
                }
                // TRY sends the order again with the values still in the form.
                StoplossActionStatus.TRY -> viewModel.sendOrder()
                else -> Unit
            }
        }

        // All observers below use the view's lifecycle, so LiveData stops delivering to them when
        // the view is destroyed.
        val owner = viewLifecycleOwner
        viewModel.loadingLiveData.observe(owner) { setProgress(it) }
        viewModel.errorLoadingLiveData.observe(owner, LoadingErrorsLambda(this))
        viewModel.accountConditionLiveData.observe(owner, MoneyOnAccountsLambda(this))
        val offerObserver = BuyFragmentInitSimpleLiveData8(this)
        // The offer observer is wrapped in a lambda rather than passed as an Observer directly.
        viewModel.offerForTradeLiveData.observe(owner) { offerObserver.invoke(it) }
        viewModel.priceLiveData.observe(owner, InstrumentDataLambda(this))
        // sumInputLiveData has this observer for every transaction type, plus one more for buying
        // or selling below. Each value reaches both.
        viewModel.sumInputLiveData.observe(owner, SimpleLiveDataLambda1(this))
        viewModel.lastPriceLiveData.observe(owner, SimpleLiveDataLambda4(this))
        viewModel.commissionLiveData.observe(owner, SimpleLiveDataLambda5(this))
        viewModel.priceOffsetLiveData.observe(owner, SimpleLiveDataLambda6(this))
        viewModel.totalLiveData.observe(owner, TotalLambda(this))
        viewModel.settleDateLiveData.observe(owner) { binding.vTradeInfo.lrtSettlementDate.setRightTextAndDescription(it, null) }
        // Buying and selling use different observers for the lot and sum inputs. The type is read
        // once, when the form is set up.
        if (viewModel.transactionType == TransactionType.BUY) {
            viewModel.lotsInputLiveData.observe(owner, BuyFragmentObserveCountFields1(this))
            viewModel.sumInputLiveData.observe(owner, BuyFragmentObserveCountFields2(this))
        } else {
            viewModel.lotsInputLiveData.observe(owner, BuyFragmentObserveCountFields3(this))
            viewModel.sumInputLiveData.observe(owner, BuyFragmentObserveCountFields4(this))
        }
        viewModel.decreasedLotsLiveData.observe(owner, BuyFragmentObserveDecreasedLots1(this))
        viewModel.lotFieldSubtitleLiveData.observe(owner, BuyFragmentObserveLotFieldSubtitle1(this))
        viewModel.moneyFieldSubtitleLiveData.observe(owner, BuyFragmentObserveMoneyFieldSubtitle1(this))
        viewModel.negativeNoticeLiveData.observe(owner, BuyFragmentObserveNegativeNoticeText1(this))
        viewModel.difficultInstrumentLiveData.observe(owner, BuyFragmentObserveDifficultInstrumentByDeeplink2(this))
        // The closing of the difficult instrument dialog is handled through a fragment result, not
        // through LiveData.
        parentFragmentManager.setFragmentResultListener("diff_dialog_closed", owner, BuyFragmentObserveDifficultInstrumentByDeeplink1(this))
        viewModel.companyLiveData.observe(owner, GetCompanyHandler(this))
        viewModel.canTradeLiveData.observe(owner, CanContinueTradeOperationHandler(this))
        viewModel.tradeResultLiveData.observe(owner, CompleteBuyingHandler(this))
        // Results without data are skipped, so the instrument header keeps its old text until data
        // arrives.
        viewModel.instrumentLiveData.observe(owner) { result ->
            result.getData()?.let { instrument ->
                (binding.vInstrument.fourthView as android.widget.TextView).text = instrument.name
                (binding.vInstrument.secondView as android.widget.TextView).text = instrument.ticker
                // The OTC notice shows only for instruments on the OTC market.
                binding.tvOtcNotice.isVisible = viewModel.getMarketType() == inv.util.instruments.MarketType.OTC
                // The screen-show analytics event fires each time instrument data arrives, not
                // once per screen.
                analytics.onScreenShow(viewModel.analyticsInstrumentName(), viewModel.analyticsOrderName(), viewModel.transactionType == TransactionType.BUY)
            }
        }
        viewModel.selectedMarketAccountLiveData.observe(owner) {
            // Without a selected account the title is empty.
            binding.tvTitleAccount.text = viewModel.selectedAccount?.agreement?.name ?: ""
        }
        // The account cards: paging to a card selects its account, and the sum field is written again for it.
        val accountAdapter = MarketAccountAdapter(ArrayList<ActiveAccountViewState>())
        binding.viewPager2.adapter = accountAdapter
        binding.indicator.setCustomViewPagerAdapter(PagerIndicatorAdapter(binding.viewPager2))
        // A page selects its account when it is a different card, or when no account is selected
        // yet. For example, on the first load index 0 equals position 0, but selectedAccount is
        // still null, so selectAccount(0) runs.
        binding.viewPager2.registerOnPageChangeCallback(PageSelectedCallback { position ->
            if (position != viewModel.selectedAccountIndex() || viewModel.selectedAccount == null) {
                viewModel.selectAccount(position)
                // The amount watcher is taken off before the new account's sum is written, so that
                // write is not handled as typed input.
                binding.atMoney.removeTextWatcher(amountInputHelper)
                // The sum written back is the view model's amount in its currency for the new
                // account.
                BuyFragmentOnPageSelected1(this, Money(viewModel.amount, viewModel.currency)).invoke()
            }
        })
        viewModel.accountsLiveData.observe(owner) { result ->
            if (result.getData() != null) {
                accountAdapter.setItems(viewModel.accountViewStates())
                // Jumps to the selected card without animation. The page callback then runs, and
                // its check avoids selecting the same account twice.
                binding.viewPager2.setCurrentItem(viewModel.selectedAccountIndex(), false)
            }
        }
    }

    /** The fields of the order type: a price for limit and stop orders, and a stop order's percent linked with its price. */
    private fun showOrderType() {
        val stop = viewModel.orderType == OrderType.STOPLOSS
        binding.atPercent.isVisible = stop
        // The price field is enabled for every type except MARKET, whose price is not typed.
        binding.atOrder.isEnabled = viewModel.orderType != OrderType.MARKET
        // For STOPLOSS the percent and price fields drive each other. LiveData ignores a second
        // observe of the same observer with the same owner, and removing an observer that was
        // never added does nothing, so repeated calls leave the observer attached at most once.
        if (stop) {
            binding.atOrder.addTextWatcher(percentInputHelper)
            binding.atPercent.addTextWatcher(stopPriceHelper)
            viewModel.priceLiveData.observe(viewLifecycleOwner, stopPriceObserver)
        } else {
            binding.atOrder.removeTextWatcher(percentInputHelper)
            binding.atPercent.removeTextWatcher(stopPriceHelper)
            viewModel.priceLiveData.removeObserver(stopPriceObserver)
        }
    }

    private fun setProgress(loading: Boolean) {
        binding.progress.container.isVisible = loading
    }

    /** The toolbar title: buying or selling, and the order type. */
    fun updateActionTitle() {
        val buying = viewModel.transactionType == TransactionType.BUY
        // The toolbar title and the button text both follow the transaction type.
        binding.toolbar.title = getString(if (buying) R.string.order_screen_buy_title else R.string.order_screen_sell_title)
        binding.bContinue.text = getString(if (buying) R.string.order_screen_buy_button else R.string.order_screen_sell_button)
    }

    /** The notice under the total: the commission is counted in the total. */
    fun updateNoticeText() {
        // The text is the same fixed resource whatever the state.
        binding.tvNotice.text = getString(R.string.commision_help)
    }

    /** Re-checks the stop price against the market price after the stop price field changed. */
    fun updateStoplossWarning() {
        // Delegates to stoplossWarning, which does the check.
        stoplossWarning()
    }

    /** A stop price on the wrong side of the market price gets the negative notice. */
    fun stoplossWarning() {
        val stopPrice = binding.atOrder.getValue()
        val market = viewModel.marketPrice.value
        // Both prices must be positive, so an empty field or a zero market price never shows the
        // error. Buying with market 100, a stop of 100 or 95 is flagged. Selling with market 100,
        // a stop of 100 or 105 is flagged.
        val wrongSide = market.signum() > 0 && stopPrice.signum() > 0 && if (viewModel.transactionType == TransactionType.BUY) {
            stopPrice <= market
        } else {
            stopPrice >= market
        }
        binding.atOrder.setErrorVisible(wrongSide)
        // Availability is recomputed after the error flag changes, so the view model can take the
        // new price state into account.
        viewModel.updateOrderAvailability()
    }

    /** Shows the error or the form: the error hides the form, accounts and order block follow. */
    fun updateVisibility(isError: Boolean, accountsVisible: Boolean, orderVisible: Boolean) {
        // Progress is always hidden first. The error hides the total and the button, while the
        // accounts and order blocks follow their own flags.
        binding.progress.container.isVisible = false
        binding.accountsBlock.isVisible = accountsVisible
        binding.orderBlock.isVisible = orderVisible
        binding.vTotalContainer.isVisible = !isError
        binding.bContinue.isVisible = !isError
    }

    /**
     * Static helpers that take the fragment explicitly and act on its binding.
     */
    companion object {

        /** The data error view, the accounts error view, and the progress while neither shows. */
        @JvmStatic
        fun setProgressVisibility(fragment: BuyFragment, dataError: Boolean, accountsError: Boolean) {
            // Progress shows only when neither error view does. For example, dataError false and
            // accountsError true shows the accounts error and hides the progress.
            fragment.binding.emptyData.isVisible = dataError
            fragment.binding.emptyDetail.isVisible = accountsError
            fragment.binding.progress.container.isVisible = !dataError && !accountsError
        }

        /** The order block and its total, hidden while the account cannot pay at all. */
        @JvmStatic
        fun setContentVisibility(fragment: BuyFragment, visible: Boolean) {
            // Toggles the order block, the total and the continue button together.
            fragment.binding.orderBlock.isVisible = visible
            fragment.binding.vTotalContainer.isVisible = visible
            fragment.binding.bContinue.isVisible = visible
        }

        @JvmStatic
        fun resetCommissionFields(fragment: BuyFragment) {
            // Clears the commission value and puts the negative commission help text in its place.
            fragment.binding.vTradeInfo.lrtCommission.setRightText(R.string.empty_field)
            fragment.binding.vTradeInfo.lrtCommission.setHelpText(R.string.commision_negative_help)
        }

        /** Writes the percent without waking the stop price watcher. */
        @JvmStatic
        fun updatePercentField(fragment: BuyFragment, percent: BigDecimal) {
            // The stop price watcher is removed before the write and added back after it, so
            // setting the text does not make the watcher recompute the price from this percent.
            fragment.binding.atPercent.removeTextWatcher(fragment.stopPriceHelper)
            fragment.binding.atPercent.setValueText(percent.toPlainString())
            fragment.binding.atPercent.addTextWatcher(fragment.stopPriceHelper)
        }
    }
}
