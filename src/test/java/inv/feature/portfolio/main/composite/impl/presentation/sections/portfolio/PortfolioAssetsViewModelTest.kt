package inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio

import app.portfolio.assets.AssetHeaderForTypesVO
import app.portfolio.composite.PortfolioSocketRepository
import app.rpc.MoshiJsonCodec
import app.rpc.RequestCorrelator
import app.socket.DataExchangeKey
import app.socket.SocketEndpoint
import app.socket.SocketFactory
import app.socket.SocketOpenConfig
import app.socket.SocketStreams
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.socketio.ReadWriteSocketImpl
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.lang.reflect.Proxy
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The assets section of the portfolio page (job C1), through the composite feature's scope as the
 * section delegate resolves its view model: against the stand-in server, after a PIN login from the
 * launcher, the app's position socket brings the agreement's assets. The error flags of a security (an
 * incorrect value, no value in its own currency) are not computed by the server from its data file, so that
 * branch's test keeps a position socket replaced by one that answers with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
// The process's first start fixes the app's server (its graph is kept): the test against the stand-in server runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PortfolioAssetsViewModelTest {

    @Test
    fun theAccountsAssetsAreShownByTypeWithTheirCostsAndTheCurrencyRowsInTheMoneyGroup() {
        // The stand-in server, the coordinator turning the composite portfolio on for a PIN login from the launcher.
        val backend = PinBackend().also { this.backend = it }
        backend.server.state.`object`("coordinator").getJSONArray("domains").put(JSONObject().put("name", "Portfolio").put("config", JSONObject())
            .put("featureToggles", JSONArray().put(JSONObject().put("name", "portfolioComposite").put("isActive", true).put("options", JSONObject()))))
        val activity = backend.logInWithPin()
        backend.click(activity, R.id.only_pin_button)
        // The assets section's view model of the brokerage agreement's page; the page asks the app's position socket
        // for its data as a page turned to does.
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
        val item = PortfolioItem.AgreementPortfolioItem(PortfolioItemType.BROKERAGE, true, "4100001")
        val viewModel = scope.get<PortfolioAssetsViewModel> { parametersOf(item) }
        val shown = mutableListOf<List<*>>()
        viewModel.currentScreenFlow.onEach { shown += it }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        scope.get<PortfolioSocketRepository>().addItem(item)
        backend.waitUntil { shown.isNotEmpty() }

        // 100 SBER at 301.50 bought at 250.00, 15 000 RUB and 200 USD at 92.15.
        val groups = shown.last().map { it as AssetHeaderForTypesVO }
        assertEquals(listOf("shares" to "Акции", "currency" to "Валюта"), groups.map { it.assetType to it.title })
        val shares = groups[0]
        assertEquals("30 150,00 ₽", shares.groupValue.normalized())
        assertEquals("+5 150,00 ₽", shares.groupPnl.plainText().normalized().substringBefore(" ₽") + " ₽")
        // The securities of the type, each with its cost and its quantity.
        val sber = shares.assets.single()
        assertEquals("Сбербанк", sber.title)
        assertEquals("30 150,00 ₽", sber.value.normalized())
        assertEquals(false, sber.isValueIncorrect)
        assertEquals(true, sber.tradeIsPossible)
        assertEquals("SBER", sber.instrumentId.ticker)
        // The money group lists the currency rows, valued in roubles; the portfolio's own currency has no count.
        val money = groups[1].assets
        assertEquals(listOf("RUB" to "15 000,00 ₽", "USD" to "18 430,00 ₽"), money.map { it.title to it.value.normalized() })
        assertEquals("", money[0].subTitle)
        assertTrue(money[1].subTitle.isNotEmpty())

        // Another grouping re-publishes the same screen's list for it.
        viewModel.setGroupingType(DalbeTixButton.ACCOUNTS)
        waitFor { shown.last().isEmpty() }
    }

    /** The stand-in server of the first test. */
    private var backend: PinBackend? = null

    @Test
    fun theSecurityWithAnIncorrectValueIsMarkedAndOneWithoutAValueInItsCurrencyShowsNoCost() {
        val position = POSITION
            .replace(""""currencyCode":"RUB","classCode":"TQBR","isActiveForTrade":true,"market":"MOEX"}""",
                """"currencyCode":"USD","classCode":"TQBR","isActiveForTrade":false,"market":"MOEX"}""")
            .replace(""""isActiveForTrade":true,"market":"MOEX",""",
                """"isActiveForTrade":true,"market":"MOEX","errors":[{"property":"value","type":"incorrect","currency":"RUB"}],""")
        val (_, shown) = showAssets(position)

        val shares = shown.last().map { it as AssetHeaderForTypesVO }.single { it.assetType == "share" }.assets
        val sber = shares.single { it.title == "Сбербанк" }
        assertEquals(true to true, sber.isValueIncorrect to sber.errors.isVisible)
        val gazprom = shares.single { it.title == "Газпром" }
        assertEquals(Triple("", false, false), Triple(gazprom.value, gazprom.errors.isVisible, gazprom.tradeIsPossible))
    }

    /** Opens account 40R-1's assets section against a server that answers with position; the lists it publishes. */
    private fun showAssets(position: String): Pair<PortfolioAssetsViewModel, List<List<*>>> {
        val scope = start(position)
        val item = PortfolioItem.AgreementPortfolioItem(PortfolioItemType.BROKERAGE, true, "40R-1")
        val viewModel = scope.get<PortfolioAssetsViewModel> { parametersOf(item) }
        val shown = mutableListOf<List<*>>()
        viewModel.currentScreenFlow.onEach { shown += it }.launchIn(CoroutineScope(Dispatchers.Unconfined))

        sockets = scope.get<PortfolioSocketRepository>().apply { addItem(item) }
        waitFor { shown.isNotEmpty() }
        return viewModel to shown
    }

    private var sockets: PortfolioSocketRepository? = null

    /** The page closes its socket when it goes, so the next page opens its own. */
    @After
    fun closeSocket() {
        sockets?.closeConnection()
        backend?.stop()
        // The process keeps the app's graph: the next test makes the feature's scope anew, with its own socket.
        CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope.close()
    }

    private fun String.normalized() = replace('\u00A0', ' ').replace('\u202F', ' ')

    /** The composite feature's scope, whose position socket is a server holding account 40R-1's assets. */
    private fun start(position: String): Scope {
        reply = position
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
        val codec = MoshiJsonCodec(scope.get())
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocketStreams::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            when (method.name) {
                "createReadWriteSocket" -> ReadWriteSocketImpl(null, args[0] as Class<Any>, args[1] as Class<Any>,
                    args[3] as DataExchangeKey, args[2] as SocketEndpoint, args[4] as SocketOpenConfig,
                    SocketFactory { _, _ -> PositionServer() }, codec, scope.get(), {}, args[5] as RequestCorrelator<Any>)
                "getEvents" -> MutableSharedFlow<String>()
                else -> error("unexpected call ${method.name}")
            }
        } as SocketStreams)
        return scope
    }

    /** Connects at once and answers each position request for account 40R-1 with its data. */
    private class PositionServer : Socket(Manager(URI("https://localhost")), "/", Manager.Options()) {
        override fun connect(): Socket {
            Thread {
                Thread.sleep(300)
                listeners("connect").forEach { it.call() }
            }.start()
            return this
        }

        override fun emit(event: String, vararg args: Any?): Emitter {
            val request = args.single() as JSONObject
            assertEquals("position" to "40R-1", event to request.getString("number"))
            listeners("position").forEach { it.call(JSONObject(reply)) }
            return this
        }

        override fun close(): Socket = this
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    private companion object {
        /** What the position server answers. */
        @Volatile
        var reply = ""

        const val POSITION = """{"portfolioElements":[{"type":"BROKERAGE","number":"40R-1","current":true}],
            "currentElementData":{"type":"BROKERAGE","number":"40R-1","title":"Брокерский счёт",
            "assetsByTypes":[
              {"type":"currency","typeName":"Валюта","part":20,"values":[{"currency":"RUB","value":2000}]},
              {"type":"share","typeName":"Акции","part":80,"values":[{"currency":"RUB","value":8000}],
               "profits":[{"periodType":"total","relativeProfit":12.5,"absoluteProfits":[{"currency":"RUB","value":900}]}]}],
            "assetsByIndustries":[],
            "accounts":[],
            "assets":{
              "securities":[
                {"ticker":"GAZP","name":"Газпром","logo":"gazp.png","type":"share","industry":"oil",
                 "values":[{"type":"CURRENT","currency":"RUB","value":5000}],"quantity":20,"currentPrice":250,
                 "currencyCode":"RUB","classCode":"TQBR","isActiveForTrade":true,"market":"MOEX"},
                {"ticker":"SBER","name":"Сбербанк","logo":"sber.png","type":"share","industry":"fin",
                 "values":[{"type":"CURRENT","currency":"RUB","value":3000}],"quantity":10,"currentPrice":300,
                 "currencyCode":"RUB","classCode":"TQBR","isActiveForTrade":true,"market":"MOEX",
                 "profits":[{"periodType":"total","relativeProfit":5,"absoluteProfits":[{"currency":"RUB","value":150}]}]}],
              "currencies":[
                {"currencyCode":"RUB","name":"Рубль","logo":"rub.png","values":[{"currency":"RUB","value":2000}],
                 "quantity":2000,"exchangeRate":[{"currency":"RUB","value":1}]}]}}}"""
    }
}
