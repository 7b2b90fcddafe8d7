/*
 * Turns a MarketRootScreen argument into exactly one navigation step on the market flow, replacing
 * itself with the chosen screen and showing no UI of its own. onViewCreated first subscribes to
 * many ChatViewModel2 streams, each of which builds a target Screen and hands it to the router
 * found in a parent. It then reads the screen's fields, normalises several loose string codes, and
 * picks a destination name from a deeplink uri, then mainType, then typeScreen or the raw fragment
 * field. That name is resolved to a MarketDestinationType, whose ordinal selects which view model
 * event receives the prepared arguments. The open* helpers turn the sealed open-request types
 * carried by four of those streams into InstrumentDetailMainScreen instances.
 */
package ru.melrano.sberinvestor.market.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.activity.s_2
import deeplink.DeeplinkUtils
import app.di.module.DiModule
import dom.DomFeatureDependency
import app.bundle.BundleCompat
import app.welvelio.state.WelveLioListViewState
import inv.convey.screen.Screen
import inv.core.instruments.InstrumentGrowFall
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationInstrumentScreen
import inv.feature.instrument.list.composite.api.domain.model.InstrumentListType
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.ThematicSelectionScreen
import inv.feature.infoservice.welvelio.api.presentation.navigation.WelveLioNavigationDetailScreen
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.market.search.api.domain.model.SelectionMode
import inv.feature.market.search.api.presentation.navigation.MarketSearchScreen
import inv.network.entity.enums.BondType
import inv.network.entity.enums.FundType
import inv.network.entity.enums.OrderType
import inv.network.entity.enums.TransactionType
import app.welvelio.WelveLioConfig
import java.math.BigDecimal
import java.util.Locale
import module.MarketModule
import chat.list.MarketNavigationListener
import app.trade.flags.DomFeature
import org.koin.androidx.viewmodel.ext.android.viewModel
import portfolios.ReadyPortfoliosChecker
import app.market.bond.BondOrderParams.BondOrderByOffering
import app.market.bond.BondOrderParams.BuyByTickerClasscode as BondOrderByTicker
import app.market.bond.ChatViewModel2
import app.market.bond.MarketDepthData
import app.market.bond.OpenAction
import app.market.bond.OpenActionBasic
import app.market.bond.OpenActionDividendTab
import app.market.bond.OpenRequest
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import ru.melrano.sberinvestor.market.presentation.TradeItem
import ru.melrano.sberinvestor.market.presentation.navigation.BondListScreen
import ru.melrano.sberinvestor.market.presentation.navigation.BpifListScreen
import ru.melrano.sberinvestor.market.presentation.navigation.BuyProxyScreen
import ru.melrano.sberinvestor.market.presentation.navigation.CurrencyViewPagerScreen
import ru.melrano.sberinvestor.market.presentation.navigation.DifficultInstrumentListScreen
import ru.melrano.sberinvestor.market.presentation.navigation.FundListScreen
import ru.melrano.sberinvestor.market.presentation.navigation.InstrumentFavoriteListScreen
import ru.melrano.sberinvestor.market.presentation.navigation.InstrumentListProxyScreen
import ru.melrano.sberinvestor.market.presentation.navigation.InstrumentLoadingScreen
import ru.melrano.sberinvestor.market.presentation.navigation.MarketDepthScreen
import ru.melrano.sberinvestor.market.presentation.navigation.MarketErrorScreen
import ru.melrano.sberinvestor.market.presentation.navigation.StockListScreen
import ru.melrano.sberinvestor.market.presentation.navigation.StructuralBondsScreen
import ru.melrano.sberinvestor.market.view.depth.FromType
import toggles.FeatureToggles
import unnamed.CommonUtils2

/**
 * Routing-only fragment: every path out of onViewCreated ends in a replaceScreens call on the
 * router from a parent, either directly or through a view model stream observed here.
 */
class RootMarketFragment : BaseScopeFragment(0) {

    companion object {
        /**
         * Decides whether the list screens opened from a search query return the chosen instrument
         * (RETURN_DETAILS) or open its details (OPEN_DETAILS), driven only by
         * screen.isInstrumentSelectionEnabled.
         */
        private fun selectionModeFor(
            fragment: RootMarketFragment,
            screen: MarketRootScreen
        ): SelectionMode {
            return if (screen.isInstrumentSelectionEnabled) SelectionMode.RETURN_DETAILS else SelectionMode.OPEN_DETAILS
        }
    }

    /**
     * DI modules this fragment's scope is built from; the scope.get lookups below resolve their
     * types through this scope.
     */
    override val dependencies: List<DiModule> = listOf(
        MarketFeatureApi.instance,
        MarketModule,
        DomFeatureDependency,
    )

    /**
     * Parsed once from the "convey_screen" argument; requireArguments throws if the fragment has
     * no arguments, and requireNotNull throws if that key holds no MarketRootScreen. The NONE lazy
     * mode has no locking, so first access must happen on one thread, here the main thread in
     * onViewCreated.
     */
    private val screen: MarketRootScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", MarketRootScreen::class.java)) as MarketRootScreen
    }

    /**
     * Shared hub for this fragment: onViewCreated writes the ...Event members and observes the
     * matching streams, so the observers must be registered before any event is pushed.
     */
    private val viewModel: ChatViewModel2 by viewModel()

    /**
     * Supplies the regular and thematic selection toggles that decide whether those deeplinks go
     * to their own destination or fall back to DEFAULT.
     */
    private val featureToggles: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FeatureToggles>()
    }
    /**
     * Public and resolved from the scope on first access; nothing in this class reads it.
     */
    val preferences: ReadyPortfoliosChecker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ReadyPortfoliosChecker>()
    }
    /**
     * Its isDeeplinkApplinkEnabled flag gates the invest idea deeplink destination; when it is
     * off, that deeplink falls back to DEFAULT.
     */
    private val welveLioFeature: WelveLioConfig by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<WelveLioConfig>()
    }

    /**
     * When enabled, screen.orderType is passed through as given; when disabled, it is normalised
     * to an OrderType name or null.
     */
    private val orderFeature: DomFeature by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<DomFeature>()
    }

    /**
     * Returns an empty Space because the fragment only redirects and has nothing to draw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return Space(context)
    }

    /**
     * All routing happens here, once per view creation, so recreating the view runs the
     * destination choice again from the same arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only WelveLioListViewState values cause navigation; any other state on this stream is
        // ignored.
        viewModel.commandText.observe(viewLifecycleOwner) { viewState ->
            if (viewState is WelveLioListViewState) {
                CommonUtils2.replaceScreens(
                    CommonUtils2.findConveyRouterInParents(this),
                    WelveLioNavigationDetailScreen(
                        ideaId = viewState.id,
                        isin = viewState.isin,
                        ticker = viewState.ticker,
                    )
                )
            }
        }

        // Carries OpenActionDividendTab values, the type posted to navigationEvent below, and
        // opens stock details through openStock.
        viewModel.navigation.observe(viewLifecycleOwner) { action ->
            openStock(action)
        }

        // Carries OpenRequest values, the type posted to questionCardEvent below, and opens bond
        // details, possibly on the coupon tab.
        viewModel.questionCard.observe(viewLifecycleOwner) {
            openBond(it)
        }

        // Carries OpenActionBasic values, posted to dialogEvent below.
        viewModel.dialog.observe(viewLifecycleOwner) { action ->
            openFund(action)
        }

        // Carries OpenAction values, posted to infoEvent below.
        viewModel.info.observe(viewLifecycleOwner) { action ->
            openCurrency(action)
        }

        // Only pair.first, the instrument id, is passed to the loading screen.
        viewModel.bondPrice.observe(viewLifecycleOwner) { pair ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                InstrumentLoadingScreen(
                    pair.first,
                )
            )
        }

        // Opens the stock list filtered by the grow/fall value, which may be null when the screen
        // argument had none.
        viewModel.growFall.observe(viewLifecycleOwner) { growFall ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                StockListScreen(instrumentGrowFall = growFall, from = screen.from)
            )
        }

        // bondType here is EUR when typeScreen was "eur_bond", otherwise screen.bondType, as
        // worked out below.
        viewModel.bondType.observe(viewLifecycleOwner) { bondType ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                BondListScreen(bondType = bondType, from = screen.from)
            )
        }

        viewModel.refresh.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                FundListScreen(from = screen.from)
            )
        }

        viewModel.close.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                CurrencyViewPagerScreen(from = screen.from)
            )
        }

        // Navigation for this stream is handled by MarketNavigationListener, which is given this
        // fragment.
        viewModel.result.observe(viewLifecycleOwner, MarketNavigationListener(this))

        // Inside this lambda the local screen hides the screen property. The when has no else, so
        // it compiles only while these two classes are the only subtypes of the observed type.
        // Adding one means adding a branch here.
        viewModel.chatScreen.observe(viewLifecycleOwner) { bondOrderParams ->
            val screen: Screen = when (bondOrderParams) {
                is BondOrderByOffering -> BuyProxyScreen(
                    instrumentId = bondOrderParams.number,
                    tradeItem = bondOrderParams.stringTradeItem,
                    transactionType = bondOrderParams.stringTransitionType,
                    orderType = bondOrderParams.stringOrderType,
                    bondOffering = bondOrderParams.bondOffering,
                    lotsCount = bondOrderParams.lotsCount,
                    sum = bondOrderParams.sum,
                    byDeeplink = bondOrderParams.byDeeplink,
                    limitPrice = bondOrderParams.limitPrice
                )
                is BondOrderByTicker -> BuyProxyScreen(
                    classcode = bondOrderParams.classcode,
                    ticker = bondOrderParams.ticker,
                    tradeItem = bondOrderParams.stringTradeItem,
                    transactionType = bondOrderParams.stringTransitionType,
                    orderType = bondOrderParams.stringOrderType,
                    bondOffering = bondOrderParams.bondOffering,
                    lotsCount = bondOrderParams.lotsCount,
                    sum = bondOrderParams.sum,
                    byDeeplink = bondOrderParams.byDeeplink,
                    limitPrice = bondOrderParams.limitPrice
                )
            }
            // Both order variants end in a BuyProxyScreen. The offering variant identifies the
            // instrument by number, and the ticker variant by ticker and classcode.
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                screen,
            )
        }

        // Opens the BPIF list, keeping the caller's from value.
        viewModel.share.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                BpifListScreen(from = screen.from)
            )
        }

        // The emitted title is not used; survey code and title are taken from the screen argument
        // instead.
        viewModel.title.observe(viewLifecycleOwner) { title ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                DifficultInstrumentListScreen(
                    surveyCode = screen.surveyCode,
                    surveyTitle = screen.surveyTitle
                )
            )
        }

        // StructuralBondsScreen is passed as an object, with no arguments.
        viewModel.dismiss.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                StructuralBondsScreen
            )
        }

        viewModel.retry.observe(viewLifecycleOwner) {
            // do nothing
        }

        // A null screen.from becomes "origin" here and in the next three observers.
        viewModel.subtitle.observe(viewLifecycleOwner) { id ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                RegularSelectionScreen(id, screen.from ?: "origin")
            )
        }

        viewModel.text.observe(viewLifecycleOwner) { id ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                ThematicSelectionScreen(id, screen.from ?: "origin")
            )
        }

        // The Triple is destructured in the order id, ticker, classCode, matching the
        // Triple(instrumentId, ticker, classcode) set for the selection instrument case below.
        viewModel.version.observe(viewLifecycleOwner) { (id, ticker, classCode) ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                RegularNavigationInstrumentScreen(
                    id,
                    null,
                    ticker,
                    classCode,
                    screen.from ?: "origin"
                )
            )
        }

        // A non-numeric id does not throw: "42" gives ideaId 42, while "abc" or an overflowing
        // value gives -1.
        viewModel.link.observe(viewLifecycleOwner) { id ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                WelveLioNavigationDetailScreen(
                    ideaId = runCatching { id.toLong() }.getOrDefault(-1L),
                    from = screen.from ?: "origin"
                )
            )
        }

        viewModel.copyVersion.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                InstrumentFavoriteListScreen
            )
        }

        // Always OPEN_DETAILS here, unlike the three query-based lists below, which use
        // selectionModeFor.
        viewModel.click.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                MarketSearchScreen(SelectionMode.OPEN_DETAILS)
            )
        }

        // FromType.DEFAULT and -1 are fixed here; everything else comes from the MarketDepthData
        // built in the last branch below.
        viewModel.marketDepth.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                MarketDepthScreen(
                    it.instrumentId,
                    it.classcode,
                    it.ticker,
                    it.showToolbar,
                    FromType.DEFAULT,
                    it.tradeItem,
                    it.transactionType,
                    it.lastDealPrice,
                    -1
                )
            )
        }

        // This observer and the next two open the stock, bond or fund list prefilled with the
        // query. The query may be null when screen.searchText is absent.
        viewModel.name.observe(viewLifecycleOwner) { query ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                StockListScreen(searchText = query, from = screen.from, selectionMode = selectionModeFor(this, screen))
            )
        }

        viewModel.cardName.observe(viewLifecycleOwner) { query ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                BondListScreen(
                    searchText = query,
                    from = screen.from,
                    selectionMode = selectionModeFor(this, screen)
                )
            )
        }

        viewModel.url.observe(viewLifecycleOwner) { query ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                FundListScreen(
                    searchText = query,
                    from = screen.from,
                    selectionMode = selectionModeFor(this, screen)
                )
            )
        }

        // Opens the instrument list proxy as a FUND list with no search text, no grow/fall filter
        // and ALL bond and fund types.
        viewModel.logoutEvent.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                InstrumentListProxyScreen(
                    InstrumentListType.FUND,
                    screen.from,
                    selectionModeFor(this, screen),
                    null,
                    InstrumentGrowFall.NONE,
                    null,
                    BondType.ALL,
                    FundType.ALL
                )
            )
        }

        // Whenever this uri is non-null, it is tried first for the destination and also marks the
        // navigation as coming from a deeplink.
        val uri: Uri? = DeeplinkUtils.getUri(screen)
        val instrumentId: String? = screen.id
        val growFall: InstrumentGrowFall? = screen.instrumentGrowFall
        var bondType: BondType? = null
        // A typeScreen of "eur_bond" forces the EUR bond filter over whatever bondType the screen
        // carries.
        if (screen.typeScreen == "eur_bond") {
            bondType = BondType.EUR
        } else {
            bondType = screen.bondType
        }

        // Case-insensitive aliases map to TradeItem names. For example "Foreign_Stock" gives
        // "STOCK", and "funds" gives "FUND". Unknown or missing values give null, which the order
        // branch rejects.
        val tradeItemName: String? = when ( screen.tradeItem?.lowercase(Locale.ROOT)){
            "stock", "stock_and_dr", "foreign_stock" -> TradeItem.STOCK.name
            "eur_bond", "bond" -> TradeItem.BOND.name
            "fund", "funds" -> TradeItem.FUND.name
            "currency" -> TradeItem.CURRENCY.name
            "invest_idea" -> TradeItem.INVEST_IDEA.name
            else -> null
        }
        // Accepts both the long and short forms, so "Transaction_Sell" and "sell" both give
        // "SELL", and anything else gives null.
        val transactionTypeName:String? = when (screen.transactionType?.lowercase(Locale.ROOT)) {
            "transaction_buy", "buy" -> TransactionType.BUY.name
            "transaction_sell", "sell" -> TransactionType.SELL.name
            else -> null
        }
        // With the order feature on, the raw value such as "Limit" is kept as is. With it off,
        // "limit" becomes "LIMIT", and an unknown code such as "iceberg" becomes null.
        val orderTypeName: String? = if (orderFeature.isEnabled) {
            screen.orderType
        } else {
            when (screen.orderType?.lowercase(Locale.ROOT)) {
                "market" -> OrderType.MARKET.name
                "limit" -> OrderType.LIMIT.name
                "stoploss" -> OrderType.STOPLOSS.name
                else -> null
            }
        }

        val ticker: String? = screen.ticker
        val classcode: String? = screen.classcode
        val surveyCode: String? = screen.surveyCode
        // var because it is reset to 0 below when a limit price is also present.
        var lotsCount: Long = screen.lotsCount
        // A missing, non-numeric, zero or negative limit price gives null rather than failing.
        var lastDealPrice: BigDecimal? = screen.limitPrice?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
        // A missing (zero), negative or NaN sum gives null. Going through toString keeps the digits
        // as the float prints them: 101.25f gives BigDecimal 101.25, without the binary expansion
        // a double constructor would produce.
        val sum: BigDecimal? = if (screen.sum > 0f) BigDecimal(screen.sum.toString()) else null
        // Reused for bonds, where it selects the coupon tab instead of the dividend tab.
        val isToDividendTab: Boolean = screen.isOpenAssetTab
        val showToolbar: Boolean = screen.showMarketDepthToolbar

        // Lots count and limit price are not forwarded together. For example, lotsCount 5 with
        // limitPrice "101.5" becomes 0 lots and no limit price, while 5 lots with no price stays
        // 5.
        if (lotsCount > 0L && lastDealPrice != null) {
            lastDealPrice = null
            lotsCount = 0L
        }

        // Only the three query-based list branches read this, and it may be null.
        val searchText: String? = screen.searchText

        // Sets the priority: deeplink uri first, then mainType, then typeScreen or the raw
        // fragment field. The uri block yielding null, as well as a null uri, falls through to the
        // mainType checks.
        val pathString: String? = uri?.let {
            when {
                // Checked before the s_2 tests, so any path or authority containing "order" in any
                // case, such as "/Order/new", always means BUY, even if an s_2 test would also
                // match.
                it.path?.lowercase(Locale.ROOT)
                    ?.contains("order") == true || it.authority?.lowercase(Locale.ROOT)?.contains(
                    "order"
                ) == true -> {
                    MarketDestinationType.BUY.name
                }
                // When s_2.J accepts the uri, the toggle picks the regular selection destination;
                // if the toggle is off, the result is DEFAULT rather than null, so the error
                // screen is not shown.
                s_2.J(it) -> {
                    if (featureToggles.isRegularSelectionEnabled()) {
                        MarketDestinationType.SELECTION_DETAILS_REGULAR.name
                    } else {
                        MarketDestinationType.DEFAULT.name
                    }
                }
                // When s_2.L accepts the uri, the thematic toggle decides between thematic
                // selection details and DEFAULT.
                s_2.L(it) -> {
                    if (featureToggles.isThematicSelectionEnabled()) {
                        MarketDestinationType.SELECTION_DETAILS_THEMATIC.name
                    } else {
                        MarketDestinationType.DEFAULT.name
                    }
                }
                // When s_2.K accepts the uri, this is also gated by the regular selection toggle,
                // not a separate one.
                s_2.K(it) -> {
                    if (featureToggles.isRegularSelectionEnabled()) {
                        MarketDestinationType.SELECTION_INSTRUMENT_COMMENT.name
                    } else {
                        MarketDestinationType.DEFAULT.name
                    }
                }
                // When s_2.H accepts the uri, the invest idea destination depends on the
                // WelveLioConfig flag.
                s_2.H(it) -> {
                    if (welveLioFeature.isDeeplinkApplinkEnabled()) {
                        MarketDestinationType.INVEST_IDEA_DETAILS.name
                    } else {
                        MarketDestinationType.DEFAULT.name
                    }
                }
                else -> null
            }
        } ?: if (screen.mainType != null) {
            // A non-null but unrecognised mainType, such as "option", yields null and leads to the
            // error screen; typeScreen is not consulted in that case.
            when (screen.mainType?.lowercase(Locale.ROOT)) {
                "stock", "stock_and_dr", "foreign_stock" -> {
                    MarketDestinationType.DETAIL_STOCK.name
                }
                "eur_bond", "bond" -> {
                    MarketDestinationType.DETAIL_BOND.name
                }
                "fund", "funds" -> {
                    MarketDestinationType.DETAIL_FUND.name
                }
                "currency" -> {
                    MarketDestinationType.DETAIL_CURRENCY.name
                }
                else -> null
            }
        } else {
            // Reached only when mainType is null. Here "stock" alone maps to ALL_STOCK, without
            // the "stock_and_dr" and "foreign_stock" aliases that mainType accepts.
            when (screen.typeScreen?.lowercase(Locale.ROOT)) {
                "stock" -> {
                    MarketDestinationType.ALL_STOCK.name
                }
                "eur_bond", "bond" -> {
                    MarketDestinationType.ALL_BOND.name
                }
                "bpif" -> {
                    MarketDestinationType.ALL_BPIF.name
                }
                "currency" -> {
                    MarketDestinationType.ALL_CURRENCIES.name
                }
                "ios" -> {
                    MarketDestinationType.ALL_IOS.name
                }
                "funds" -> {
                    MarketDestinationType.ALL_FUND.name
                }
                // With no typeScreen, the raw fragment string becomes the candidate. For example
                // "detail_bond" is uppercased below to DETAIL_BOND, and a null fragment leads to
                // the error screen.
                null -> {
                    screen.fragment
                }
                else -> null
            }
        }

        // A null pathString means nothing matched, and only then is the error screen shown; any
        // non-null string leads to some destination.
        if (pathString != null) {
            // True whenever a uri was produced, even if the destination itself came from mainType
            // or typeScreen after the uri matched nothing.
            val isByDeeplink = uri != null
            // Any string that is not an enum name after uppercasing, such as "market_home", maps
            // to DEFAULT instead of throwing.
            val marketDestinationType: MarketDestinationType =
                try {
                    MarketDestinationType.valueOf(pathString.uppercase(Locale.ROOT))
                } catch (e: IllegalArgumentException) {
                    MarketDestinationType.DEFAULT
                }

            // Branches follow the declaration order of MarketDestinationType
            when (marketDestinationType.ordinal) {
                0 -> viewModel.resultEvent.postValue(Any())
                1 -> {
                    viewModel.navigationEvent.postValue(
                        when {
                            // For these detail branches, ticker with classcode wins over
                            // instrumentId; with neither, the NoAction variant still opens an
                            // empty instrument details screen through openStock.
                            ticker != null && classcode != null -> {
                                OpenActionDividendTab.OpenByTickerClasscode(
                                    ticker = ticker,
                                    classcode = classcode,
                                    byDeeplink = isByDeeplink,
                                    isToDividendTab = isToDividendTab,
                                )
                            }
                            instrumentId != null -> {
                                OpenActionDividendTab.OpenById(
                                    id = instrumentId,
                                    isByDeeplink,
                                    isToDividendTab = isToDividendTab
                                )
                            }
                            else -> OpenActionDividendTab.NoAction
                        }
                    )
                }
                // Same ticker-first rule, producing OpenActionBasic, which carries no tab flag,
                // for openFund.
                2 -> {
                    viewModel.dialogEvent.postValue(
                        when {
                            ticker != null && classcode != null -> {
                                OpenActionBasic.OpenByTickerClasscode(
                                    ticker = ticker,
                                    classcode = classcode,
                                    isByDeeplink,
                                )
                            }
                            instrumentId != null -> OpenActionBasic.OpenById(
                                id = instrumentId,
                                isByDeeplink,
                            )
                            else -> OpenActionBasic.NoAction
                        }
                    )
                }
                // The dividend flag is reused as the coupon tab flag for bonds.
                3 -> {
                    viewModel.questionCardEvent.postValue(
                        when {
                            ticker != null && classcode != null -> {
                                OpenRequest.OpenByTickerClasscode(
                                    ticker = ticker,
                                    classcode = classcode,
                                    byDeeplink = isByDeeplink,
                                    isToCouponTab = isToDividendTab,
                                )
                            }
                            instrumentId != null -> {
                                OpenRequest.OpenByInstrumentId(
                                    instrumentId = instrumentId,
                                    isByDeeplink,
                                    isToDividendTab)
                            }
                            else -> OpenRequest.OpenDefault
                        }
                    )
                }
                // Same ticker-first rule, producing OpenAction for openCurrency.
                4 -> {
                    viewModel.infoEvent.postValue(
                        when {
                            ticker != null && classcode != null -> {
                                OpenAction.OpenByTickerClasscode(
                                    ticker = ticker,
                                    classcode = classcode,
                                    isByDeeplink,
                                )
                            }
                            instrumentId != null -> OpenAction.OpenById(
                                id = instrumentId,
                                isByDeeplink,
                            )
                            else -> OpenAction.NoAction
                        }
                    )
                }
                // A missing instrument id throws IllegalStateException from onViewCreated, so no
                // navigation happens for this destination.
                5 -> {
                    if (instrumentId == null) error("Пустой id инструмента")
                    viewModel.bondPriceEvent.postValue(instrumentId to isByDeeplink)
                }
                // growFall is passed even when null.
                6 -> {
                    viewModel.growFallEvent.postValue(growFall)
                }
                // Carries the bondType resolved above, including the "eur_bond" override.
                7 -> {
                    viewModel.bondTypeEvent.postValue(bondType)
                }
                8 -> {
                    viewModel.refreshEvent.postValue(Unit)
                }
                9 -> {
                    viewModel.closeEvent.setValue(null)
                }
                10 -> {
                    // Both normalised codes must be recognised. For example tradeItem "bond" with
                    // transactionType "hold" throws here, before any event is posted.
                    if (tradeItemName == null || transactionTypeName == null)
                        error("Не хватает аргументов")
                    when {
                        // Unlike the detail branches, instrumentId wins over ticker and classcode
                        // here. With neither present, the else branch throws. orderTypeName may be
                        // null.
                        instrumentId != null -> viewModel.chatScreenEvent.postValue(
                            BondOrderByOffering(
                                instrumentId,
                                tradeItemName,
                                transactionTypeName,
                                orderTypeName,
                                null,
                                lotsCount = lotsCount,
                                sum = sum,
                                isByDeeplink,
                                limitPrice = lastDealPrice,
                            )
                        )
                        ticker != null && classcode != null -> {
                            viewModel.chatScreenEvent.postValue(
                                BondOrderByTicker(
                                    classcode = classcode,
                                    ticker = ticker,
                                    stringTradeItem = tradeItemName,
                                    stringTransitionType = transactionTypeName,
                                    stringOrderType = orderTypeName,
                                    bondOffering = null,
                                    lotsCount = lotsCount,
                                    sum = sum,
                                    byDeeplink = isByDeeplink,
                                    limitPrice = lastDealPrice
                                )
                            )
                        }
                        else -> error("Не хватает аргументов")
                    }
                }
                11 -> {
                    viewModel.shareEvent.setValue(Unit)
                }
                12 -> viewModel.retryEvent.setValue(Unit)
                // A null surveyCode throws IllegalArgumentException; the value set here is the
                // code, and the title comes from the screen argument in the observer.
                13 -> {
                    viewModel.titleEvent.setValue(
                        surveyCode ?: throw IllegalArgumentException("surveyCode не указан")
                    )
                }
                14 -> {
                    viewModel.dismissEvent.setValue(Unit)
                }
                // This and the next three branches act only for deeplinks with an id; otherwise
                // they fall back to resultEvent with null.
                15 -> {
                    if (isByDeeplink && instrumentId != null) {
                        viewModel.subtitleEvent.postValue(instrumentId)
                    } else {
                        viewModel.resultEvent.setValue(null)
                    }
                }
                16 -> {
                    if (isByDeeplink && instrumentId != null) {
                        viewModel.textEvent.postValue(instrumentId)
                    } else {
                        viewModel.resultEvent.setValue(null)
                    }
                }
                // Needs all three identifiers as well as the deeplink flag; a deeplink with an id
                // but no classcode falls back.
                17 -> {
                    if (isByDeeplink && instrumentId != null && ticker != null && classcode != null) {
                        viewModel.versionEvent.setValue(Triple(instrumentId, ticker, classcode))
                    } else {
                        viewModel.resultEvent.setValue(null)
                    }
                }
                // The id stays a string here; the link observer converts it to Long with a -1
                // fallback.
                18 -> {
                    if (isByDeeplink && instrumentId != null) {
                        viewModel.linkEvent.setValue(instrumentId)
                    } else {
                        viewModel.resultEvent.setValue(null)
                    }
                }
                19 -> viewModel.copyVersionEvent.postValue(Unit)
                20 -> viewModel.clickEvent.postValue(Unit)
                // This and the next two branches pass searchText, possibly null, to the stock,
                // bond and fund list observers.
                21 -> {
                    viewModel.nameEvent.setValue(searchText)
                }
                22 -> {
                    viewModel.cardNameEvent.setValue(searchText)
                }
                23 -> {
                    viewModel.urlEvent.setValue(searchText)
                }
                // lotsCount here is already 0 whenever a limit price was also given, because of
                // the reset above.
                24 -> {
                    viewModel.marketDepthEvent.postValue(
                        MarketDepthData(
                            instrumentId = instrumentId,
                            classcode = classcode,
                            ticker = ticker,
                            showToolbar = showToolbar,
                            tradeItem = tradeItemName,
                            transactionType = transactionTypeName,
                            lotsCount = lotsCount,
                        )
                    )
                }
                else -> Unit
            }
        } else {
            // Reached only when no candidate string was found at all.
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                MarketErrorScreen.INSTANCE
            )
        }
    }

    /**
     * Maps each OpenActionDividendTab variant to an instrument details screen. Only the ticker
     * variant can request the payout tab, so the id variant always opens the default tab. The
     * local screen hides the property.
     */
    private fun openStock(action: OpenActionDividendTab) {
        val screen = when (action) {
            is OpenActionDividendTab.OpenById -> {
                InstrumentDetailMainScreen(instrumentId = action.id)
            }
            is OpenActionDividendTab.OpenByTickerClasscode -> {
                InstrumentDetailMainScreen(
                    ticker = action.ticker,
                    classCode = action.classcode,
                    shouldOpenPayoutTab = action.isToDividendTab,
                )
            }
            is OpenActionDividendTab.NoAction -> InstrumentDetailMainScreen(
                instrumentId = null,
                ticker = null,
                classCode = null
            )
        }

        CommonUtils2.replaceScreens(
            CommonUtils2.findConveyRouterInParents(this),
            screen
        )
    }

    /**
     * Bond counterpart of openStock; the coupon flag of the ticker variant becomes
     * shouldOpenPayoutTab, while an id-based request drops the flag it carries.
     */
    private fun openBond(action: OpenRequest) {
        val screen = when (action) {
            is OpenRequest.OpenByInstrumentId -> {
                InstrumentDetailMainScreen(instrumentId = action.instrumentId)
            }
            is OpenRequest.OpenByTickerClasscode -> {
                InstrumentDetailMainScreen(
                    ticker = action.ticker,
                    classCode = action.classcode,
                    shouldOpenPayoutTab = action.isToCouponTab
                )
            }
            is OpenRequest.OpenDefault -> InstrumentDetailMainScreen(
                instrumentId = null,
                ticker = null,
                classCode = null
            )
        }

        CommonUtils2.replaceScreens(
            CommonUtils2.findConveyRouterInParents(this),
            screen
        )
    }

    /**
     * Fund details never request the payout tab, whichever variant arrives; NoAction still
     * navigates, to a details screen with no identifiers.
     */
    private fun openFund(action: OpenActionBasic) {
        val screen = when (action) {
            is OpenActionBasic.OpenById -> InstrumentDetailMainScreen(instrumentId = action.id)
            is OpenActionBasic.OpenByTickerClasscode -> InstrumentDetailMainScreen(
                ticker = action.ticker,
                classCode = action.classcode
            )
            is OpenActionBasic.NoAction -> InstrumentDetailMainScreen(
                instrumentId = null,
                ticker = null,
                classCode = null
            )
        }

        CommonUtils2.replaceScreens(
            CommonUtils2.findConveyRouterInParents(this),
            screen
        )
    }

    /**
     * Currency details follow the same pattern as openFund: id or ticker with classcode, no tab
     * choice, and an empty screen for NoAction.
     */
    private fun openCurrency(action: OpenAction) {
        val screen = when (action) {
            is OpenAction.OpenById -> {
                InstrumentDetailMainScreen(instrumentId = action.id)
            }
            is OpenAction.OpenByTickerClasscode -> {
                InstrumentDetailMainScreen(
                    ticker = action.ticker,
                    classCode = action.classcode,
                )
            }
            is OpenAction.NoAction -> InstrumentDetailMainScreen(
                instrumentId = null,
                ticker = null,
                classCode = null
            )
        }

        CommonUtils2.replaceScreens(
            CommonUtils2.findConveyRouterInParents(this),
            screen
        )
    }

}
