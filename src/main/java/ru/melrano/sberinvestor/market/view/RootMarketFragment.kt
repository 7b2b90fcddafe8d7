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
import app.bundle.a_2
import app.welvelio.state.WelveLioListViewState
import inv.convey.screen.Screen
import inv.core.instruments.InstrumentGrowFall
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationInstrumentScreen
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
import app.market.bond.BondOrderParams.BondOrderByTicker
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
import app.settings2.FeatureToggles
import unnamed.CommonUtils2

/**
 * Routing-only fragment: it shows nothing itself. onViewCreated turns the MarketRootScreen
 * arguments into one destination, fires one view-model event for it, and the matching observer
 * hands the target screen to CommonUtils2.replaceScreens on the router found in the parent
 * fragments.
 */
class RootMarketFragment : BaseScopeFragment(0) {

    companion object {
        /**
         * A true returnDetails gives RETURN_DETAILS; false gives OPEN_DETAILS. Every list screen
         * opened with a search query or as "all instruments" uses this.
         */
        private fun selectionModeFor(
            fragment: RootMarketFragment,
            screen: MarketRootScreen
        ): SelectionMode {
            return if (screen.returnDetails) SelectionMode.RETURN_DETAILS else SelectionMode.OPEN_DETAILS
        }
    }

    override val dependencies: List<DiModule> = listOf(
        MarketFeatureApi.instance,
        MarketModule.instance,
        DomFeatureDependency.instance,
    )

    /**
     * Throws if the fragment has no arguments or the "convey_screen" entry is null, so the
     * fragment cannot be created without a MarketRootScreen. NONE skips locking, so read this only
     * from main-thread callbacks and observers.
     */
    private val screen: MarketRootScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(a_2.b(requireArguments(), "convey_screen", MarketRootScreen::class.java)) as MarketRootScreen
    }

    private val viewModel: ChatViewModel2 by viewModel()

    /**
     * Resolved from the scope on first use, so these lookups happen during onViewCreated at the
     * earliest.
     */
    private val featureToggles: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FeatureToggles>()
    }
    private val preferences: ReadyPortfoliosChecker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ReadyPortfoliosChecker>()
    }
    private val welveLioFeature: WelveLioConfig by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<WelveLioConfig>()
    }

    private val orderFeature: DomFeature by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<DomFeature>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An empty placeholder view; all visible content comes from the screen this fragment
        // navigates to.
        return Space(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer is attached before the destination is resolved and a single event is
        // fired at the end of this method.
        viewModel.messageEvent.observe(viewLifecycleOwner) { viewState ->
            if (viewState is WelveLioListViewState) {
                CommonUtils2.replaceScreens(
                    CommonUtils2.findConveyRouterInParents(this),
                    WelveLioNavigationDetailScreen(
                        selectedIdeaId = viewState.id,
                        selectedMarketIsin = viewState.isin,
                        selectedMarketTicker = viewState.ticker,
                    )
                )
            }
        }

        viewModel.navigation.observe(viewLifecycleOwner) { action ->
            openStock(action)
        }

        viewModel.questionCard.observe(viewLifecycleOwner) {
            openBond(it)
        }

        viewModel.dialog.observe(viewLifecycleOwner) { action ->
            openFund(action)
        }

        viewModel.info.observe(viewLifecycleOwner) { action ->
            openCurrency(action)
        }

        // Only the id from the pair is used to build the loading screen.
        viewModel.bondPrice.observe(viewLifecycleOwner) { pair ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                InstrumentLoadingScreen(
                    pair.first,
                )
            )
        }

        viewModel.growFall.observe(viewLifecycleOwner) { growFall ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                StockListScreen(growFall = growFall, from = screen.from)
            )
        }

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

        viewModel.result.observe(viewLifecycleOwner, MarketNavigationListener(this))

        // Inside this lambda, the local screen shadows the screen property.
        viewModel.chatScreen.observe(viewLifecycleOwner) { bondOrderParams ->
            val screen: Screen = when (bondOrderParams) {
                is BondOrderByOffering -> BuyProxyScreen(
                    instrumentId = bondOrderParams.instrumentId,
                    tradeItemName = bondOrderParams.tradeItemName,
                    transactionTypeName = bondOrderParams.transactionTypeName,
                    orderTypeName = bondOrderParams.orderTypeName,
                    bondOfferingSettings = bondOrderParams.bondOfferingSettings,
                    lotsCount = bondOrderParams.lotsCount,
                    sum = bondOrderParams.sum,
                    isByDeeplink = bondOrderParams.isByDeeplink,
                    limitPrice = bondOrderParams.limitPrice
                )
                is BondOrderByTicker -> BuyProxyScreen(
                    classcode = bondOrderParams.classcode,
                    ticker = bondOrderParams.ticker,
                    tradeItemName = bondOrderParams.tradeItemName,
                    transactionTypeName = bondOrderParams.transactionTypeName,
                    orderTypeName = bondOrderParams.orderTypeName,
                    bondOfferingSettings = bondOrderParams.bondOfferingSettings,
                    lotsCount = bondOrderParams.lotsCount,
                    sum = bondOrderParams.sum,
                    isByDeeplink = bondOrderParams.isByDeeplink,
                    limitPrice = bondOrderParams.limitPrice
                )
            }
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                screen,
            )
        }

        viewModel.share.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                BpifListScreen(from = screen.from)
            )
        }

        viewModel.title.observe(viewLifecycleOwner) { title ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                DifficultInstrumentListScreen(
                    surveyCode = screen.surveyCode,
                    surveyTitle = screen.surveyTitle
                )
            )
        }

        viewModel.dismiss.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                StructuralBondsScreen
            )
        }

        viewModel.retry.observe(viewLifecycleOwner) {
            // do nothing
        }

        // When the arguments carry no from value, "origin" is sent instead, here and in the
        // selection and idea observers below.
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

        // The id arrives as a string. Anything that is not a valid Long, such as "abc" or a value
        // beyond Long range, becomes -1. For example, "42" gives 42.
        viewModel.link.observe(viewLifecycleOwner) { id ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                WelveLioNavigationDetailScreen(
                    selectedIdeaId = runCatching { id.toLong() }.getOrDefault(-1L),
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

        viewModel.click.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                MarketSearchScreen(0)
            )
        }

        viewModel.question.observe(viewLifecycleOwner) {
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

        viewModel.name.observe(viewLifecycleOwner) { query ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                StockListScreen(query = query, from = screen.from, selectionMode = selectionModeFor(this, screen))
            )
        }

        viewModel.cardName.observe(viewLifecycleOwner) { query ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                BondListScreen(
                    query = query,
                    from = screen.from,
                    selectionMode = selectionModeFor(this, screen)
                )
            )
        }

        viewModel.url.observe(viewLifecycleOwner) { query ->
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                FundListScreen(
                    query = query,
                    from = screen.from,
                    selectionMode = selectionModeFor(this, screen)
                )
            )
        }

        // Opens the full instrument list with no query, across all fund types.
        viewModel.allInstruments.observe(viewLifecycleOwner) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                InstrumentListProxyScreen(
                    null,
                    screen.from,
                    selectionModeFor(this, screen),
                    null,
                    null,
                    null,
                    null,
                    FundType.ALL
                )
            )
        }

        val uri: Uri? = DeeplinkUtils.getUri(screen)
        val instrumentId: String? = screen.instrumentId
        val growFall: InstrumentGrowFall? = screen.instrumentGrowFall
        var bondType: BondType? = null
        // Only an exact, case-sensitive "eur_bond" forces BondType.EUR. Any other value, including
        // "EUR_BOND", keeps screen.bondType, although the listType routing below lowercases first.
        if (screen.listType == "eur_bond") {
            bondType = BondType.EUR
        } else {
            bondType = screen.bondType
        }

        // Matching is case-insensitive on Locale.ROOT. Unknown or missing types give null, which
        // makes the order destination throw.
        val tradeItemName: String? = when ( screen.instrumentType?.lowercase(Locale.ROOT)){
            "stock", "stock_and_dr", "foreign_stock" -> TradeItem.STOCK.name
            "eur_bond", "bond" -> TradeItem.BOND.name
            "fund", "funds" -> TradeItem.FUND.name
            "currency" -> TradeItem.CURRENCY.name
            "invest_idea" -> TradeItem.INVEST_IDEA.name
            else -> null
        }
        // Both the prefixed and the bare spellings are accepted; anything else gives null.
        val transactionTypeName:String? = when (screen.transactionType?.lowercase(Locale.ROOT)) {
            "transaction_buy", "buy" -> TransactionType.BUY.name
            "transaction_sell", "sell" -> TransactionType.SELL.name
            else -> null
        }
        // With the feature on, the raw orderType string is passed unchanged, in any case and even
        // if unknown. With it off, only market/limit/stoploss map to enum names and everything
        // else becomes null.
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
        var lotsCount: Long = screen.lotsCount
        // Zero, negative or NaN prices give null. Going through toString keeps the digits as the
        // float prints them: 101.25f gives BigDecimal 101.25, without the binary expansion a
        // double constructor would produce.
        var lastDealPrice: BigDecimal? = if (screen.lastDealPrice > 0f) BigDecimal(
                screen.lastDealPrice.toString()
            ) else null
        // A missing or non-numeric sum gives null rather than failing.
        val sum: BigDecimal? = screen.sum?.toBigDecimalOrNull()
        val isToDividendTab: Boolean = screen.isToDividendTab
        val showToolbar: Boolean = screen.showToolbar

        // Lots and a limit price are mutually exclusive: when both arrive, both are dropped. For
        // example, lotsCount 5 with price 101.25 becomes lotsCount 0 with no limit price.
        if (lotsCount > 0L && lastDealPrice != null) {
            lastDealPrice = null
            lotsCount = 0L
        }

        val searchText: String? = screen.searchText

        // Precedence is uri first, then kind, then listType. A uri that matches none of its tests
        // yields null and falls through to kind/listType. A matched selection or idea link whose
        // toggle is off yields DEFAULT instead, so it does not fall through.
        val pathString: String? = uri?.let {
            when {
                // A case-insensitive "order" anywhere in the path or authority wins over every
                // selection and idea test below.
                it.path?.lowercase(Locale.ROOT)
                    ?.contains("order") == true || it.authority?.lowercase(Locale.ROOT)?.contains(
                    "order"
                ) == true -> {
                    MarketDestinationType.BUY.name
                }
                s_2.J(it) -> {
                    if (featureToggles.isRegularSelectionEnabled()) {
                        MarketDestinationType.SELECTION_DETAILS_REGULAR.name
                    } else {
                        MarketDestinationType.DEFAULT.name
                    }
                }
                s_2.L(it) -> {
                    if (featureToggles.isThematicSelectionEnabled()) {
                        MarketDestinationType.SELECTION_DETAILS_THEMATIC.name
                    } else {
                        MarketDestinationType.DEFAULT.name
                    }
                }
                s_2.K(it) -> {
                    if (featureToggles.isRegularSelectionEnabled()) {
                        MarketDestinationType.SELECTION_INSTRUMENT_COMMENT.name
                    } else {
                        MarketDestinationType.DEFAULT.name
                    }
                }
                s_2.H(it) -> {
                    if (welveLioFeature.isDetailsEnabled()) {
                        MarketDestinationType.INVEST_IDEA_DETAILS.name
                    } else {
                        MarketDestinationType.DEFAULT.name
                    }
                }
                else -> null
            }
        } ?: if (screen.kind != null) {
            when (screen.kind?.lowercase(Locale.ROOT)) {
                "stock_and_dr", "foreign_stock" -> {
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
            when (screen.listType?.lowercase(Locale.ROOT)) {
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
                // Only a missing listType falls back to defaultDestination. An unknown non-null
                // listType yields null and shows MarketErrorScreen.
                null -> {
                    screen.defaultDestination
                }
                else -> null
            }
        }

        // Only a null pathString reaches MarketErrorScreen. An unrecognised non-null name still
        // routes, as DEFAULT.
        if (pathString != null) {
            // True whenever the screen carries a uri, even if the destination was then taken from
            // kind or listType.
            val isByDeeplink = uri != null
            val marketDestinationType: MarketDestinationType =
                try {
                    // A name that does not match any MarketDestinationType entry falls back to
                    // DEFAULT instead of failing.
                    MarketDestinationType.valueOf(pathString.uppercase(Locale.getDefault()))
                } catch (e: IllegalArgumentException) {
                    MarketDestinationType.DEFAULT
                }

            // Branches follow the declaration order of MarketDestinationType
            when (marketDestinationType.ordinal) {
                0 -> viewModel.resultEvent.i(Any())
                // Ticker plus classcode take priority over instrumentId. With neither, NoAction is
                // still emitted and still opens a detail screen with no identifiers.
                1 -> {
                    viewModel.navigationEvent.i(
                        when {
                            ticker != null && classcode != null -> {
                                OpenActionDividendTab.OpenByTickerClasscode(
                                    ticker = ticker,
                                    classcode = classcode,
                                    isByDeeplink = isByDeeplink,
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
                2 -> {
                    viewModel.dialogEvent.i(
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
                // The dividend-tab flag from the arguments is reused as the coupon-tab flag for
                // this branch.
                3 -> {
                    viewModel.questionCardEvent.i(
                        when {
                            ticker != null && classcode != null -> {
                                OpenRequest.OpenByTickerClasscode(
                                    ticker = ticker,
                                    classcode = classcode,
                                    isByDeeplink = isByDeeplink,
                                    toCouponTab = isToDividendTab,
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
                4 -> {
                    viewModel.infoEvent.i(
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
                // error() throws IllegalStateException during onViewCreated, so this destination
                // requires instrumentId.
                5 -> {
                    if (instrumentId == null) error("Пустой id инструмента")
                    viewModel.bondPriceEvent.i(instrumentId to isByDeeplink)
                }
                6 -> {
                    viewModel.growFallEvent.i(growFall)
                }
                7 -> {
                    viewModel.bondTypeEvent.i(bondType)
                }
                8 -> {
                    viewModel.refreshEvent.i(Unit)
                }
                9 -> {
                    viewModel.closeEvent.k(null)
                }
                // Both the trade item and the transaction type must have mapped to known names,
                // otherwise this throws. Unlike the detail branches above, instrumentId wins over
                // ticker plus classcode here.
                10 -> {
                    if (tradeItemName == null || transactionTypeName == null)
                        error("Не хватает аргументов")
                    when {
                        instrumentId != null -> viewModel.chatScreenEvent.i(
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
                            viewModel.chatScreenEvent.i(
                                BondOrderByTicker(
                                    classcode = classcode,
                                    ticker = ticker,
                                    tradeItemName = tradeItemName,
                                    transactionTypeName = transactionTypeName,
                                    orderTypeName = orderTypeName,
                                    bondOfferingSettings = null,
                                    lotsCount = lotsCount,
                                    sum = sum,
                                    isByDeeplink = isByDeeplink,
                                    limitPrice = lastDealPrice
                                )
                            )
                        }
                        else -> error("Не хватает аргументов")
                    }
                }
                11 -> {
                    viewModel.shareEvent.k(Unit)
                }
                12 -> viewModel.retryEvent.k(Unit)
                // A missing surveyCode throws IllegalArgumentException instead of opening the
                // list.
                13 -> {
                    viewModel.titleEvent.k(
                        surveyCode ?: throw IllegalArgumentException("surveyCode не указан")
                    )
                }
                14 -> {
                    viewModel.dismissEvent.k(Unit)
                }
                // Selection and idea details open only from a deeplink that carries the required
                // identifiers. Otherwise resultEvent receives null.
                15 -> {
                    if (isByDeeplink && instrumentId != null) {
                        viewModel.subtitleEvent.i(instrumentId)
                    } else {
                        viewModel.resultEvent.k(null)
                    }
                }
                16 -> {
                    if (isByDeeplink && instrumentId != null) {
                        viewModel.textEvent.i(instrumentId)
                    } else {
                        viewModel.resultEvent.k(null)
                    }
                }
                17 -> {
                    if (isByDeeplink && instrumentId != null && ticker != null && classcode != null) {
                        viewModel.versionEvent.k(Triple(instrumentId, ticker, classcode))
                    } else {
                        viewModel.resultEvent.k(null)
                    }
                }
                18 -> {
                    if (isByDeeplink && instrumentId != null) {
                        viewModel.linkEvent.k(instrumentId)
                    } else {
                        viewModel.resultEvent.k(null)
                    }
                }
                19 -> viewModel.copyVersionEvent.i(Unit)
                20 -> viewModel.clickEvent.i(Unit)
                // searchText may be null here; it is passed through as-is.
                21 -> {
                    viewModel.nameEvent.k(searchText)
                }
                22 -> {
                    viewModel.cardNameEvent.k(searchText)
                }
                23 -> {
                    viewModel.urlEvent.k(searchText)
                }
                24 -> {
                    // lotsCount here is the value after the lots/price reset above. lastDealPrice
                    // is not part of MarketDepthData.
                    viewModel.questionEvent.i(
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
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                MarketErrorScreen.instance
            )
        }
    }

    /**
     * Only the ticker path forwards the tab flag. NoAction still navigates, to a detail screen
     * with every identifier null.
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
                    toCouponTab = action.isToDividendTab,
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
     * Mirrors openStock: only the ticker path forwards the coupon-tab flag, and OpenDefault opens
     * a detail screen with no identifiers.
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
                    toCouponTab = action.toCouponTab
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
     * No tab flag is forwarded on any path.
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
     * No tab flag is forwarded on any path. NoAction opens a detail screen with every identifier
     * null.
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
