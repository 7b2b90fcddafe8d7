/*
 * Drives the market composite feature in Robolectric, either against the server that the companion
 * starts once for the whole class or from JSON parsed in the test. Each test gets its objects from
 * Koin scopes through CommonUtils2.getOrCreateScope, parses sections with the scope's qualified
 * Moshi adapter, and renders them through ClassDispatchFactory into a SingleCellGroup that a
 * RecyclerView shows with RequklerAdapter. Navigation is caught by a headless Router fragment that
 * sits above the rendered screen and records each NavAction it is sent. Asynchronous results are
 * awaited by idling the main looper in 20 ms steps until a condition holds or 30 seconds pass.
 */
package inv.feature.market.main.composite.presentation

import android.widget.TextView
import app.analytics6.AnalyticsTracker
import app.auth3.SessionController
import app.qualeno.QualeNoPlaceMapper
import app.qualeno.mapping.QualeNoConverter
import inv.feature.collection.presentation.QualeNoViewModel
import inv.feature.feed.coreui.presentation.cell.FeedEntryCellTest
import inv.feature.market.main.presentation.cell.InstrumentCarouselCell
import marketanalytics.MarketAnalytics
import qualeno.CollectionSettings
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import app.session.SessionManager2
import inv.convey.action.Forward
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationInstrumentScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionCategoryScreen
import inv.feature.recommendations.di.RecommendationsFeatureImpl
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeViewModel
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import app.cms.CmsSelectionItem
import app.cms.IndexCurrencyVO
import app.coordinator.CoordinatorSource
import app.coordinator.model.AdditionalMessage
import app.coordinator.model.Domain2
import app.coordinator.model.FeatureToggle2
import app.section.ClassDispatchFactory
import app.state3.ReadyState
import inv.feature.market.main.composite.presentation.cell.cmsmarketselection.CmsMarketSelectionCell
import inv.feature.market.main.composite.presentation.cell.currency.CurrencyCell
import inv.library.composite.ui.CompositeHost
import inv.library.navigation.deeplink.DeeplinkForward
import inv.library.toggles.impl.di.TogglesLibraryImpl
import inv.requkler.RequklerAdapter
import java.math.BigDecimal
import app.navstate.NavAction
import navstate.NavStateStore
import org.robolectric.Robolectric
import app.composite.CompositeUiState
import app.composite.di.AccountDetailsViewModelType
import com.squareup.moshi.Moshi
import inv.feature.market.main.composite.data.model.section.CalsaNorSection
import inv.feature.market.main.composite.data.model.section.CmsMarketSection
import inv.feature.market.main.composite.data.model.section.ExpertBuySection
import inv.feature.market.main.composite.data.model.section.CurrenciesSection
import inv.feature.market.main.composite.data.model.section.InstrumentsCarouselSection
import inv.feature.market.main.composite.data.model.section.MarketWelveLioSection
import inv.feature.market.main.composite.data.model.section.InvestorPortfolioSection
import inv.feature.market.main.composite.data.model.section.LowCostStocksSection
import inv.feature.market.main.composite.data.model.section.SolleVelSection
import org.koin.core.qualifier.named
import plugin.CompositeRegistry
import composite.CompositeSection
import inv.feature.market.main.composite.di.MarketMainCompositeFeatureImpl
import inv.library.composite.model.CompositeResponse
import retrofit2.HttpException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import ru.melrano.sberinvestor.NavHostActivity
import org.junit.BeforeClass
import org.junit.Test
import app.storage4.PreferenceStore
import backend.BackendServer
import backend.Tokens
import inv.core.model.Environment
import inv.feature.auth.cache.impl.di.AuthCacheFeatureImpl
import ru.melrano.sberinvestor.BackendLoginTest
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2
import app.market.mood.MoodAndTendencyDynamicData
import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencyMarketData
import inv.feature.market.main.composite.domain.model.dynamic.MoodDynamicData
import inv.feature.market.main.composite.domain.model.dynamic.TendencyDynamicData
import inv.feature.market.main.composite.domain.model.dynamic.TradingState
import inv.feature.market.main.composite.presentation.sections.moodAndTendencies.MoodAndTendenciesFragmentDelegate
import moodstate.TradingStatus
import app.config.availability.ConfigUpdater
import inv.library.config.api.domain.model.CalendarConfig
import inv.library.config.api.domain.model.OperationConfig
import inv.library.config.api.domain.model.OperationType
import inv.library.config.store.di.ConfigStoreLibraryImpl
import java.time.LocalTime
import inv.convey.action.ShowDialog
import inv.feature.market.main.composite.presentation.navigation.MoodAndTendencyBottomSheetScreenDialog
import org.koin.core.scope.Scope
import app.di.session.SessionDefinitionsModule
import config.ConfigInteractor
import kotlinx.coroutines.runBlocking

/**
 * The market showcase (job D1) against the stand-in server (stubs/backend), started before the app
 * (MarketShowcaseBackendTest reaches it from the start): through the composite market feature's scope, a failed
 * load shows the error with no sections, and a reload shows the server's sections in its order; the low-cost stocks, experts-buy, promo banner, investor
 * portfolio, currencies, top and bottom CMS collections and analyst-selection (recommendations,
 * regular bonds and stocks, thematic) sections parse and
 * have their renderers; a tap on a rendered currency row opens that currency's card, and one on a
 * bottom CMS card its link; the server's regular stocks section, from the server's selections, shows its header and a
 * selection card with its stock rows, the card's button opens its category and a tap on a stock row that stock;
 * the mood and trends section shows the mood, the tendency and the index changes that its live data carries,
 * described by the section's texts; a tap on its mood or tendency card shows that card's description, its mood
 * colours the screen's header, and a tap on an index card opens the index's link or, without one, its description.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class MarketViewModelTest {

    /**
     * The server is shared by every test in the class. The tests that only parse or render local
     * JSON never touch it, while startSignedIn and loadedSections read its state.
     */
    companion object {
        /** The stand-in server (stubs/backend) that the app is pointed at before any test starts it. */
        lateinit var server: BackendServer

        /**
         * Runs once before the first test, so the server is up before any test starts the app.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = BackendLoginTest.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The server is stopped first and the two environment properties are cleared after it,
            // so a later test class in the same JVM does not reuse this host or scheme.
            server.stop()
            System.clearProperty(Environment.HOST_PROPERTY)
            System.clearProperty(Environment.SCHEME_PROPERTY)
        }
    }

    /** Starts the app as after a login: the session's token, issued by the server, stored where the login stores it. */
    private fun startSignedIn() {
        // Every other step in this method needs the app's Koin graph that this call brings up, so
        // it must come first.
        LauncherStartTest.startOnline()
        // the remote config as the server sends it: the new authorization is on
        val toggles = CommonUtils2.getOrCreateScope(GlobalContext.get(), TogglesLibraryImpl).scope
        // Replaces the coordinator's domains with a single Auth domain holding one enabled toggle;
        // the additional message is empty and the last flag is false.
        toggles.get<CoordinatorSource>().update(listOf(Domain2("Auth",
            mapOf("newAuthorization" to FeatureToggle2("newAuthorization", true, emptyMap())), emptyMap())), AdditionalMessage("", "", ""), false)
        // The ready flag is set only after the toggles are in place, so anything that waits for
        // readiness reads the enabled toggle rather than an empty set.
        toggles.get<ReadyState>().ready = true
        // The token is issued from the server's own state for the id of its "client" object and
        // device "device", so requests the app makes with it match a client the server knows.
        CommonUtils2.getOrCreateScope(GlobalContext.get(), AuthCacheFeatureImpl).scope.get<PreferenceStore>().lastLogin =
            Tokens.access(server.state, server.state.`object`("client").getString("id"), "device")
    }

    /** The showcase's sections as the market view model loads them from the server. */
    private fun loadedSections(): List<CompositeSection> {
        // getOrCreateScope returns the feature's existing scope when there is one, so this is the
        // same view model the rest of the scope uses, and its first load starts without an
        // explicit call.
        val viewModel = CommonUtils2.getOrCreateScope(GlobalContext.get(), MarketMainCompositeFeatureImpl).scope.get<MarketViewModel>()
        // Waits for a finished load with no error; if the load fails or never ends, waitFor throws
        // after 30 seconds with the last state.
        return waitFor(viewModel) { !it.isLoading && it.exception == null }.sections
    }

    /**
     * Two loads go through one view model: the first while the server's market object says it is
     * unavailable, the second, through reload, after the flag is restored.
     */
    @Test
    fun aFailedLoadShowsTheErrorAndAReloadTheServersSections() {
        startSignedIn()
        // The market object is part of the server's live state, so the put changes what the next
        // request gets.
        val market = server.state.`object`("market")
        market.put("available", false)
        val viewModel = CommonUtils2.getOrCreateScope(GlobalContext.get(), MarketMainCompositeFeatureImpl).scope.get<MarketViewModel>()

        // The finally block restores availability even when waitFor throws, so a timeout here
        // cannot leave the server failing for the reload or for later tests.
        val failed = try { waitFor(viewModel) { !it.isLoading } } finally { market.put("available", true) }
        // The failure reaches the state as an HTTP error from Retrofit, and isEmpty shows that no
        // sections are kept alongside it.
        assertTrue(failed.exception is HttpException)
        assertTrue(failed.isEmpty())

        // reload must come after the flag is restored, because the wait below accepts only a load
        // with no exception.
        viewModel.reload()
        val shown = waitFor(viewModel) { !it.isLoading && it.exception == null }
        // the data file's sections in its order; the currencies section lists its currency instruments
        assertEquals(listOf(InstrumentsCarouselSection::class.java, CurrenciesSection::class.java, SolleVelSection.Regular.Stocks::class.java,
            MarketWelveLioSection::class.java), shown.sections.map { it.javaClass })
        // Index 1 is the currencies section in the order asserted just above.
        assertEquals(listOf("USD000UTSTOM"), (shown.sections[1] as CurrenciesSection).data.currencies.map { it.ticker })
    }

    /**
     * Only startOnline is needed: nothing is fetched, and the JSON is parsed and the renderers
     * looked up inside the feature's scope.
     */
    @Test
    fun theLowCostExpertsBannerInvestorAndCurrencySectionsParseAndHaveRenderers() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), MarketMainCompositeFeatureImpl).scope
        // Eleven sections with ids 1 to 11; only currencyData and the two CMS types carry content,
        // and the rest have just their type and container.
        val json = """{"screenData":{"type":"market"},"sections":[
            {"id":1,"type":"lowCostStocks","container":{"type":"plain"}},
            {"id":2,"type":"expertsBuy","container":{"type":"plain"}},
            {"id":3,"type":"banner","container":{"type":"plain"}},
            {"id":4,"type":"profitableAssets","container":{"type":"plain"}},
            {"id":5,"type":"currencyData","container":{"type":"plain"},"content":{"currencies":[{"name":"Dollar",
                "exchange":"MOEX","classcode":"CETS","ticker":"USD000UTSTOM","currency":"RUB"}],
                "subscriptionData":{"socketNamespace":"currencies","socketEvent":"marketData"}}},
            {"id":6,"type":"si2MarketCollectionsCMSTop","content":{"data":{"title":"Top"}},"container":{"type":"plain"}},
            {"id":7,"type":"si2MarketCollectionsCMSBottom","content":{"data":{"title":"Bottom"}},"container":{"type":"plain"}},
            {"id":8,"type":"analyticRecommendations","container":{"type":"plain"}},
            {"id":9,"type":"solleVel.regular.bonds","container":{"type":"plain"}},
            {"id":10,"type":"solleVel.thematic","container":{"type":"plain"}},
            {"id":11,"type":"solleVel.regular.stocks","container":{"type":"plain"}}]}"""
        // The adapter comes from the Moshi instance registered under the
        // AccountDetailsViewModelType qualifier, the same lookup render and showMood use; !! turns
        // a null parse result into a test failure.
        val response = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java).fromJson(json)!!

        val classes = response.sections.map { it.javaClass }
        // Checks the mapping type by type and in order, e.g. "banner" to CalsaNorSection,
        // "profitableAssets" to InvestorPortfolioSection and "analyticRecommendations" to
        // SolleVelSection.OldRecommendations.
        assertEquals(listOf(LowCostStocksSection::class.java, ExpertBuySection::class.java, CalsaNorSection::class.java,
            InvestorPortfolioSection::class.java, CurrenciesSection::class.java, CmsMarketSection.Top::class.java,
            CmsMarketSection.Bottom::class.java, SolleVelSection.OldRecommendations::class.java,
            SolleVelSection.Regular.Bonds::class.java, SolleVelSection.Thematic::class.java,
            SolleVelSection.Regular.Stocks::class.java), classes)
        // Index 4 is the section with id 5, the currencies, and single also asserts that exactly
        // one currency was parsed.
        assertEquals("USD000UTSTOM", (response.sections[4] as CurrenciesSection).data.currencies.single().ticker)
        // Index 6 is the section with id 7; its title sits two levels down, under data.data.
        assertEquals("Bottom", (response.sections[6] as CmsMarketSection.Bottom).data.data.title)
        val registry = scope.get<CompositeRegistry>()
        // Asserts nothing about the returned factories; the test passes when the lookup completes
        // for every parsed class without throwing.
        classes.forEach { registry.factoryFor(it) }
    }

    /** A router above the market screen that keeps what it is asked to do. */
    class Router : Fragment(), NavStateStore {
        /**
         * Actions are kept in the order dispatch receives them, which is what the tests index
         * into.
         */
        val actions = mutableListOf<NavAction>()
        /**
         * Throws if anything reads the navigation state, since the tests only check what is
         * dispatched.
         */
        override fun getState() = error("not read here")
        override fun dispatch(navAction: NavAction) { actions += navAction }
    }

    /**
     * Parses one section, shows its first cell after fill sets its contents, taps the first item
     * inside that cell and returns the router with whatever the tap dispatched.
     */
    private fun render(json: String, fill: (HeaderedItemList) -> Unit): Router {
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), MarketMainCompositeFeatureImpl).scope
        val section = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson("""{"screenData":{"type":"market"},"sections":[$json]}""")!!.sections.single()
        // A fresh activity per call, so the actions of earlier renders are never mixed in.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val router = Router()
        // Added without a container, so the router has no view and serves only as a parent that
        // receives navigation.
        activity.supportFragmentManager.beginTransaction().add(router, "router").commitNow()
        val fragment = Fragment()
        // The screen fragment is a child of the router, which makes the router the fragment above
        // the screen that the host reports.
        router.childFragmentManager.beginTransaction().add(fragment, "market").commitNow()
        // The host answers only the three methods listed; any other call throws with the method's
        // name, so a renderer that needs more of the host fails the test. attachDelegate returns
        // null, and no delegate is attached on this path.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, _ ->
            when (method.name) {
                "getFragment" -> fragment
                "getHostScope" -> scope
                "attachDelegate" -> null
                else -> error("unexpected call ${method.name}")
            }
        } as CompositeHost
        // The factory builds a renderer for this section, which fills the group with the section's
        // cells.
        val group = SingleCellGroup()
        scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
        // No data is loaded here, so the caller writes the cell's contents into the first item,
        // which must be a HeaderedItemList or the cast throws.
        fill(group.first as HeaderedItemList)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = RequklerAdapter(group) }
        activity.setContentView(list)
        // Idling lets the RecyclerView lay out its rows before they are read.
        ShadowLooper.idleMainLooper()
        val row = list.getChildAt(0)
        // A currency row is itself the inner list, while a CMS row holds its list under
        // cms_items_container; a row that is neither fails on !!.
        val items: RecyclerView = row as? RecyclerView ?: row.findViewById<RecyclerView>(ru.melrano.investor.R.id.cms_items_container)!!
        items.getChildAt(0).performClick()
        return router
    }

    /**
     * Renders one currency row with a price filled in by the test, taps it and checks the single
     * deeplink that the router receives.
     */
    @Test
    fun aTapOnACurrencyRowOpensItsCard() {
        LauncherStartTest.startOnline()
        // the remote config as the server sends it: the market's gate for these cards is on
        val toggles = CommonUtils2.getOrCreateScope(GlobalContext.get(), TogglesLibraryImpl).scope
        // Replaces the coordinator's domains with one Market domain whose iosBonds toggle is on,
        // then marks the toggles ready in the same order as startSignedIn.
        toggles.get<CoordinatorSource>().update(listOf(Domain2("Market",
            mapOf("iosBonds" to FeatureToggle2("iosBonds", true, emptyMap())), emptyMap())), AdditionalMessage("", "", ""), false)
        toggles.get<ReadyState>().ready = true
        val router = render("""{"id":5,"type":"currencyData","container":{"type":"plain"},"content":{"currencies":[{"name":"Доллар",
            "exchange":"MOEX","classcode":"CETS","ticker":"USD000UTSTOM","currency":"RUB"}],
            "subscriptionData":{"socketNamespace":"currencies","socketEvent":"marketData"}}}""") {
            // The cell gets one currency whose ticker and classcode match the parsed section;
            // those two values are what the expected deeplink is built from.
            it.update(CurrencyCell(listOf(IndexCurrencyVO("Доллар", ticker = "USD000UTSTOM", classcode = "CETS",
                price = BigDecimal("90.5"), priceDiff = BigDecimal.ONE, currency = "RUB"))), true)
        }

        // single fails if the tap sent no action or more than one.
        assertEquals("brokerapp://asset?main_type=currency&ticker=USD000UTSTOM&classcode=CETS",
            (router.actions.single() as DeeplinkForward).deeplink.toString())
    }

    /**
     * Two CMS cards are given, so the assertion also shows that only the tapped first card's link
     * is sent.
     */
    @Test
    fun aTapOnABottomCmsCardOpensItsLink() {
        LauncherStartTest.startOnline()
        val router = render("""{"id":7,"type":"si2MarketCollectionsCMSBottom","content":{"data":{"title":"Подборки"}},
            "container":{"type":"plain"}}""") {
            // Each card uses its link string in two of its fields, so the first card's link is the
            // one that comes back.
            it.update(CmsMarketSelectionCell("Подборки", listOf("exampleapp://qualeno?collectionType=LOW_COST", "exampleapp://market").map { link ->
                CmsSelectionItem(link, "", link, 0, 0, 1, 2, null, null, null, false, null)
            }), true)
        }

        assertEquals("exampleapp://qualeno?collectionType=LOW_COST", (router.actions.single() as DeeplinkForward).deeplink.toString())
    }

    /**
     * Unlike the parse tests, this one loads the regular stocks section and its selections from
     * the server, then taps a card's button and a stock row.
     */
    @Test
    fun theRegularStocksSectionShowsItsSelectionsRowsAndOpensACategoryAndAnInstrument() {
        startSignedIn()
        val koin = GlobalContext.get()
        // the remote config as the server sends it: the new authorization and the regular selections in their new layout are on
        val toggles = CommonUtils2.getOrCreateScope(koin, TogglesLibraryImpl).scope
        // Both domains are set in one update, because each call replaces the coordinator's domains
        // and would otherwise drop the Auth toggle that startSignedIn set.
        toggles.get<CoordinatorSource>().update(listOf(
            Domain2("Auth", mapOf("newAuthorization" to FeatureToggle2("newAuthorization", true, emptyMap())), emptyMap()),
            Domain2("Market", listOf("regularSelection", "regularSelections", "newRegularSelections")
                .associateWith { FeatureToggle2(it, true, emptyMap()) }, emptyMap())), AdditionalMessage("", "", ""), false)
        toggles.get<ReadyState>().ready = true
        // the session starts as a login's success starts it
        CommonUtils2.getOrCreateScope(koin, RecommendationsFeatureImpl.instance).scope.get<SessionManager2>().pause()
        // the showcase's regular stocks section, as the server lists it; its selections come from the server too
        val section = loadedSections().single { it is SolleVelSection.Regular.Stocks }
        val scope = CommonUtils2.getOrCreateScope(koin, MarketMainCompositeFeatureImpl).scope
        val router = router()
        val activity = router.requireActivity()
        // show does not wait, and the selections arrive asynchronously, so the loop below polls
        // for the second row.
        val list = show(router, scope, section)
        val deadline = System.nanoTime() + 30_000_000_000L
        // Two rows means the header row and the row holding the selection cards; if the deadline
        // passes first, the childCount assertion below fails.
        while (list.childCount < 2 && System.nanoTime() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // Walks the view tree level by level and keeps non-empty TextView texts. Unlike the
        // MarketShowcaseBackendTest helper it also keeps views that are not shown.
        val texts = { view: android.view.View -> generateSequence(listOf(view)) { it.flatMap { v -> (v as? android.view.ViewGroup)
            ?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { c -> c.isNotEmpty() } }
            .flatten().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }.toList() }
        assertEquals(2, list.childCount)
        // The first card in the carousel of the second row; the header is row 0.
        val card = (list.getChildAt(1) as android.view.ViewGroup).let { it.findViewById<RecyclerView>(ru.melrano.investor.R.id.recycler_carousel)!!.getChildAt(0) }
        val rows = card.findViewById<RecyclerView>(ru.melrano.investor.R.id.instruments)!!
        assertEquals(listOf("Лидеры роста"), texts(card.findViewById<TextView>(ru.melrano.investor.R.id.title)!!))
        // One list of texts per stock row: the first row carries a growth value before its name
        // and ticker, and the second has no growth.
        assertEquals(listOf(listOf("+12.5%", "Сбербанк", "SBER"), listOf("Газпром", "GAZP")), (0 until rows.childCount).map { texts(rows.getChildAt(it)) })
        assertTrue(texts(list.getChildAt(0)).contains(activity.getString(ru.melrano.investor.R.string.regular_selection_stock_title)))

        // a tap on the card's button, past the throttle's first half second
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        card.findViewById<TextView>(ru.melrano.investor.R.id.show_more_button)!!.performClick()
        // then a tap on the first stock row opens that stock from its selection
        rows.getChildAt(0).performClick()
        // The router gets two Forward actions in tap order; flattening their screens gives the
        // category screen for "leaders" and then the instrument screen for the first row, with its
        // selection, identifier, ticker and class code.
        assertEquals(listOf(RegularSelectionCategoryScreen("leaders"), RegularNavigationInstrumentScreen("leaders", "RU0009029540", "SBER", "TQBR")),
            router.actions.flatMap { (it as Forward).screens })
    }

    /**
     * Shows [section] as the market screen does, on a screen under [router]: its delegates attach to
     * the screen's lifecycle and are handed to [attached].
     */
    private fun show(router: Router, scope: Scope, section: CompositeSection, attached: (CompositeFragmentDelegate) -> Unit = {}): RecyclerView {
        // The caller has to show the list: it is the activity's content when this returns, but the
        // main looper has not been idled yet.
        val activity = router.requireActivity()
        val fragment = Fragment(ru.melrano.investor.R.layout.regular_selections_header_cell)
        router.childFragmentManager.beginTransaction().add(fragment, "market").commitNow()
        // A fresh CompositeViewModel per call, returned whenever the renderer asks the host for
        // its view model.
        val compositeViewModel = CompositeViewModel()
        // The delegate is the second argument. It is handed to attached before attach runs, so the
        // caller holds it before it starts, and a lifecycle observer is then added to the screen
        // fragment.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
            when (method.name) {
                "getFragment" -> fragment
                "getHostScope" -> scope
                "getViewModel" -> compositeViewModel
                "attachDelegate" -> (args[1] as CompositeFragmentDelegate).run {
                    attached(this)
                    attach()
                    fragment.lifecycle.addObserver(HostDefaultLifecycleObserver())
                }
                else -> error("unexpected call ${method.name}")
            }
        } as CompositeHost
        val group = SingleCellGroup()
        // Same create-then-render step as render, but with a host whose delegates do get attached.
        scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = RequklerAdapter(group) }
        activity.setContentView(list)
        return list
    }

    /**
     * The mood and trends section as the server sends it (MOEX without a link, Brent with one), shown
     * under a [Router] with its live data during trading: a rally, buyers at 70%, MOEX up 1.5% and Brent
     * at 80; gives the router and the section's row.
     */
    private fun showMood(): Pair<Router, android.view.View> {
        LauncherStartTest.startOnline()
        // once the app's own calendar load (offline, its fallback) is done, the trading calendar as the server sends
        // it: stocks trade all day
        runBlocking { CommonUtils2.getOrCreateScope(GlobalContext.get(), SessionDefinitionsModule).scope.get<ConfigInteractor>().calendarJob.join() }
        // The working hours span LocalTime.MIN to LocalTime.MAX with no extra days, so the stocks
        // market counts as open at whatever time the test runs.
        CommonUtils2.getOrCreateScope(GlobalContext.get(), ConfigStoreLibraryImpl).scope.get<ConfigUpdater>().setOperations(mapOf(
            OperationType.STOCKS to OperationConfig(CalendarConfig.Date.ExtraDays(emptyList(), emptyList()),
                CalendarConfig.Time.WorkingHours(null, CalendarConfig.Time.WorkingHours.OpenCloseTime(LocalTime.MIN, LocalTime.MAX), null))))
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), MarketMainCompositeFeatureImpl).scope
        val router = router()
        // The ticker is read from the app's resources so that the JSON and the live data below use
        // the value the section compares against.
        val moex = router.getString(ru.melrano.investor.R.string.moex_ticker)
        // The mood description has id 6 and the tendency id 1. MOEX has a null deeplink and Brent
        // has one, which is what the index-tap test relies on.
        val section = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson("""{"screenData":{"type":"market"},"sections":[{"id":4,"type":"moodAndTendencyData",
                "container":{"type":"plain"},"content":{"moodAndTendency":{
                "moodDescriptions":[{"id":6,"title":"Ралли","subtitle":"Рынок быстро растёт","description":"Индексы растут"}],
                "tendencyDescriptions":[{"id":1,"title":"Покупки","subtitle":"Инвесторы покупают","description":"Больше покупок"}],
                "subscriptionData":{"socketNamespace":"mood","socketEvent":"marketData"}},
                "idxsAndFutures":{"securities":[{"name":"MOEX","description":"Индекс МосБиржи","subtitle":"IMOEX",
                "classcode":"SNDX","exchange":"MOEX","ticker":"$moex","deeplink":null},{"name":"Brent","description":"Нефть",
                "subtitle":"Brent","classcode":"SPBFUT","exchange":"MOEX","ticker":"BR","deeplink":"exampleapp://asset?ticker=BR"}],
                "subscriptionData":{"socketNamespace":"indexes","socketEvent":"marketData"}}}}]}""")!!.sections.single()
        val delegates = mutableListOf<MoodAndTendenciesFragmentDelegate>()
        // The cast throws if the section attaches any delegate of another type, and single below
        // asserts that exactly one was attached.
        val list = show(router, scope, section) { delegates += it as MoodAndTendenciesFragmentDelegate }
        // Idling lets the delegate's attachment and the row's first layout run before live data is
        // sent.
        ShadowLooper.idleMainLooper()

        // The ids in the live data select the descriptions above: mood 6 picks the rally texts,
        // and tendency 1 with 70 picks the buyers' texts and a 70% share. MOEX moves +1.5 and
        // Brent −0.5 at 80, with the trading status set to trading.
        delegates.single().viewModel.getDynamicDataFlow().tryEmit(MoodAndTendencyDynamicData(MoodDynamicData(6),
            TendencyDynamicData(1, 70), listOf(IndexFuturesCurrencyMarketData(moex, "SNDX", "MOEX", BigDecimal("2800"),
                BigDecimal("1.5"), "RUB", true), IndexFuturesCurrencyMarketData("BR", "SPBFUT", "MOEX", BigDecimal("80"),
                BigDecimal("-0.5"), "USD", true)), TradingStatus(TradingState.TRADING, 0)))
        val deadline = System.nanoTime() + 30_000_000_000L
        // Waits until the mood title has been bound; if 30 seconds pass first, the row is returned
        // anyway and the tests' assertions report the failure.
        while (list.getChildAt(0)?.findViewById<TextView>(ru.melrano.investor.R.id.sentiment_title)?.text.isNullOrEmpty() && System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return router to list.getChildAt(0)
    }

    /**
     * A new activity each time, so every mood or regular-stocks test has its own router with an
     * empty action list.
     */
    private fun router(): Router {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return Router().also { activity.supportFragmentManager.beginTransaction().add(it, "router").commitNow() }
    }

    @Test
    fun theMoodSectionShowsTheMoodTendencyAndIndexesOfItsLiveData() {
        val row = showMood().second
        // Returns an empty string when the view is missing, so a missing view fails as a wrong
        // text rather than as a null error.
        fun text(id: Int) = row.findViewById<TextView>(id)?.text?.toString().orEmpty()

        assertEquals("Ралли", text(ru.melrano.investor.R.id.sentiment_title))
        assertEquals("Рынок быстро растёт", text(ru.melrano.investor.R.id.sentiment_description))
        assertEquals("Инвесторы покупают", text(ru.melrano.investor.R.id.tendency_description))
        // Both the percentage text and the progress bar come from the 70 in TendencyDynamicData(1,
        // 70).
        assertEquals("70%", text(ru.melrano.investor.R.id.tendency_percentage))
        assertEquals(70, row.findViewById<android.widget.ProgressBar>(ru.melrano.investor.R.id.tendency_indicator)!!.progress)
        // Only the leading digit of the 1.5 change is checked, so the test does not depend on the
        // decimal separator used to format it; the actual text is the failure message.
        assertTrue(text(ru.melrano.investor.R.id.moex_index_price_diff), text(ru.melrano.investor.R.id.moex_index_price_diff).startsWith("1"))
        // Live data was received, so the no-data message stays hidden.
        assertEquals(android.view.View.GONE, row.findViewById<TextView>(ru.melrano.investor.R.id.no_data_msg)!!.visibility)
    }

    @Test
    fun aTapOnTheMoodOrTendencyCardShowsItsDescriptionAndTheMoodColoursTheHeader() {
        val (router, row) = showMood()
        // the market screen's header listens for the mood's background as MarketFragment does
        var background = 0
        // Registered before the clicks, on the router's child fragment manager with the same key
        // for request and bundle, so a result sent from the screen during the taps reaches it.
        router.childFragmentManager.setFragmentResultListener("market.header.background", router) { _, bundle ->
            background = bundle.getInt("market.header.background")
        }
        row.findViewById<android.view.View>(ru.melrano.investor.R.id.market_sentiment)!!.performClick()
        row.findViewById<android.view.View>(ru.melrano.investor.R.id.market_tendency)!!.performClick()
        // Idling lets posted work, including delivery of the fragment result, run before the
        // assertions.
        ShadowLooper.idleMainLooper()

        // The mood card opens the title and description with id 6 and the tendency card those with
        // id 1, in click order.
        assertEquals(listOf(MoodAndTendencyBottomSheetScreenDialog("Ралли", "Индексы растут"),
            MoodAndTendencyBottomSheetScreenDialog("Покупки", "Больше покупок")), router.actions.map { (it as ShowDialog).dialog })
        // The header background is the drawable for the rally mood that id 6 selects.
        assertEquals(ru.melrano.investor.R.drawable.bg_rally, background)
    }

    @Test
    fun aTapOnAnIndexCardOpensItsLinkOrElseShowsItsDescription() {
        val (router, row) = showMood()
        // Brent is tapped first, so the deeplink is action 0 and MOEX's dialog is action 1.
        row.findViewById<android.view.View>(ru.melrano.investor.R.id.brent_index)!!.performClick()
        row.findViewById<android.view.View>(ru.melrano.investor.R.id.moex_index)!!.performClick()

        assertEquals("exampleapp://asset?ticker=BR", (router.actions[0] as DeeplinkForward).deeplink.toString())
        // With no deeplink, MOEX falls back to a dialog built from its subtitle and description in
        // the JSON.
        assertEquals(MoodAndTendencyBottomSheetScreenDialog("IMOEX", "Индекс МосБиржи"), (router.actions[1] as ShowDialog).dialog)
        // Exactly two actions, so no tap sent both a deeplink and a dialog.
        assertEquals(2, router.actions.size)
    }

    /**
     * Idles the main looper before every check, so posted state updates are applied. Returns the
     * first state that satisfies done, polling every 20 ms, and throws with the last state after
     * 30 seconds.
     */
    private fun waitFor(viewModel: MarketViewModel, done: (CompositeUiState) -> Boolean): CompositeUiState {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (done(viewModel.state.value)) return viewModel.state.value
            Thread.sleep(20)
        }
        error("state stayed ${viewModel.state.value}")
    }

    @Test
    fun aTapOnTheCarouselsFavoriteCardOpensTheFavoritesPage() {
        // The theme is set between create and start, before the Page fragment's view is inflated
        // below.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get().apply { setTheme(ru.melrano.investor.R.style.AppTheme_Light) }
        controller.start().resume().visible()
        val router = FeedEntryCellTest.Router()
        // Unlike Router in this file, this router is added into android.R.id.content.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, router).commitNow()
        val page = FeedEntryCellTest.Page()
        // The page is placed in the router's composite_recycler container, and its view is then
        // used directly as the list.
        router.childFragmentManager.beginTransaction().add(ru.melrano.investor.R.id.composite_recycler, page).commitNow()
        // Answers every analytics call with null, so the cell can report events without any
        // tracker behind it.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MarketAnalytics::class.java)) { _, _, _ -> null } as MarketAnalytics
        val list = page.requireView() as RecyclerView
        // The list shows a single carousel cell, so child 0 below is that cell.
        list.adapter = RequklerAdapter().apply { replaceSections(listOf(InstrumentCarouselCell(true, analytics))) }
        ShadowLooper.idleMainLooper()
        list.getChildAt(0).findViewById<android.view.View>(ru.melrano.investor.R.id.favorite_layout)!!.performClick()
        // single on both the actions and the screens asserts that the tap sent one Forward to
        // exactly one screen.
        assertEquals(MarketRootScreen(fragment = "FAVORITES"), (router.actions.single() as Forward).screens.single())
    }

    @Test
    fun aSectionsInstrumentEventSendsTheFilteringTypeAsItemAndTheIsinAsSource() {
        val sent = mutableListOf<List<Any?>>()
        // Builds an interface implementation with a Java dynamic proxy that passes each call's
        // method name and arguments to h.
        fun <T> stub(c: Class<T>, h: (String, Array<Any?>?) -> Any?): T =
            c.cast(Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, m, a -> h(m.name, a) })
        // The same settings object goes both into the converter and into the view model, and it
        // answers false to every call.
        val settings = stub(CollectionSettings::class.java) { _, _ -> false }
        val viewModel = QualeNoViewModel(
            stub(QualeNoPlaceMapper::class.java) { _, _ -> null },
            QualeNoConverter(null, settings),
            stub(SessionController::class.java) { _, _ -> false },
            stub(AnalyticsTracker::class.java) { n, a -> if (n == "trackEvent") sent += a!!.toList(); null },
            settings,
        )
        // The five values here must reach the tracker as one call with the arguments unchanged and
        // in the same order.
        viewModel.trackEvent("UPS_DOWNS", "MarketScreenQualeNoThird", "STOCK", "Name", "RU0001")
        assertEquals(listOf("UPS_DOWNS", "MarketScreenQualeNoThird", "STOCK", "Name", "RU0001"), sent.single())
    }
}
