package inv.feature.portfolio.main.composite.impl.presentation.sections

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.composite.di.AccountDetailsViewModelType
import app.navstate.NavAction
import app.rpc.MoshiJsonCodec
import app.socket.DataExchangeKey
import app.socket.SocketEndpoint
import app.socket.SocketFactory
import app.socket.SocketOpenConfig
import app.socket.SocketStreams
import app.rpc.RequestCorrelator
import com.squareup.moshi.Moshi
import inv.convey.action.Forward
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.PortfolioCompositePrimaryViewModel
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioItemContentPageFragment
import inv.library.composite.model.CompositeResponse
import inv.socketio.ReadWriteSocketImpl
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import messaging.MessageCallbacks
import navstate.NavStateStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import portfolio.api2.PortfolioApi
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The portfolio page's assets section (job C1), through the page fragment with only the network
 * replaced: the portfolio's HTTP api gives the page's screen, and the "position" socket answers the
 * page's request with the account's positions as the server does. The section shows its grouping
 * chips, the types group and its securities, and a tap on a security opens its instrument card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioAssetsSectionTest {

    /** The router above the portfolio pages, keeping what it is asked to do. */
    class Router : Fragment(), NavStateStore {
        val actions = mutableListOf<NavAction>()
        override fun getState() = error("not read here")
        override fun dispatch(navAction: NavAction) { actions += navAction }
        override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, state: android.os.Bundle?): View =
            android.widget.FrameLayout(inflater.context).apply { id = 7 }
    }

    /** The socket server's side of the "position" channel: it answers every request with [reply]. */
    class PositionServer(private val reply: String) : Socket(Manager(Manager.Options()), "/", Manager.Options()) {
        val requests = mutableListOf<Any?>()
        override fun connect(): Socket = this
        override fun on(event: String, fn: Emitter.Listener): Emitter {
            super.on(event, fn)
            // The client listens for the reply last; the socket is connected then.
            if (event == "position") listeners("connect").forEach { it.call() }
            return this
        }
        override fun emit(event: String, vararg args: Any?): Emitter {
            if (event == "position") {
                requests += args.firstOrNull()
                listeners("position").forEach { it.call(JSONObject(reply)) }
            }
            return this
        }
        override fun close(): Socket = this
    }

    private val reply = """{"portfolioElements":[{"type":"BROKERAGE","number":"40R-1","current":true}],
        "currentElementData":{"type":"BROKERAGE","number":"40R-1","title":"Брокерский счёт",
        "totalValue":[{"value":4300,"currency":"RUB"}],"profits":[],"errors":null,
        "assetsByTypes":[{"type":"shares","typeName":"Акции","part":100,"longPart":null,"shortPart":null,
            "values":[{"currency":"RUB","value":4300}],"profits":[],"longValues":[],"shortValues":[],"errors":[]}],
        "assetsByIndustries":[],"accounts":[],
        "assets":{"securities":[
            {"ticker":"SBER","name":"Сбербанк","logo":"","type":"shares","industry":"finance",
             "values":[{"type":"total","currency":"RUB","value":2500}],"quantity":10,"currentPrice":250,"currencyCode":"RUB",
             "classCode":"TQBR","isActiveForTrade":true,"market":"MOEX","profits":[],"beforeMaturityDay":null,"errors":[]},
            {"ticker":"GAZP","name":"Газпром","logo":"","type":"shares","industry":"energy",
             "values":[{"type":"total","currency":"RUB","value":1800}],"quantity":12,"currentPrice":150,"currencyCode":"RUB",
             "classCode":"TQBR","isActiveForTrade":true,"market":"MOEX","profits":[],"beforeMaturityDay":null,"errors":[]}],
            "currencies":[]},
        "forts":null}}"""

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePageShowsTheAccountsSecuritiesByTypeAndATapOpensTheInstrument() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
        val moshi = scope.get<Moshi>(named<AccountDetailsViewModelType>())
        val response = moshi.adapter(CompositeResponse::class.java).fromJson(
            """{"screenData":{"type":"BROKERAGE"},"sections":[{"id":3,"type":"portfolio.assets","container":{"type":"plain"},
            "content":{"groups":[{"button":"По типам","nameSpace":"assetsByTypes"},{"button":"По отраслям","nameSpace":"assetsByIndustries"}],
            "nameSpace":"assets"}}]}""")!!
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PortfolioApi::class.java)) { _, method, _ ->
            if (method.name == "loadScreenByType") response else error("unexpected call ${method.name}")
        } as PortfolioApi)
        // The app's socket client on a socket whose other end is the position server.
        val server = PositionServer(reply)
        val events = MutableSharedFlow<String>(extraBufferCapacity = 1)
        var socketMade = false
        val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessageCallbacks::class.java)) { _, _, _ -> Unit } as MessageCallbacks
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocketStreams::class.java)) { _, method, args ->
            when (method.name) {
                "createReadWriteSocket" -> @Suppress("UNCHECKED_CAST") ReadWriteSocketImpl<Any, Any?>(null, args[0] as Class<Any>, args[1] as Class<Any?>,
                    args[3] as DataExchangeKey, args[2] as SocketEndpoint, args[4] as SocketOpenConfig, SocketFactory { _, _ -> server },
                    MoshiJsonCodec(scope.get<Moshi>()), callbacks, { events.tryEmit(it) }, args[5] as RequestCorrelator<Any>).also { socketMade = true }
                "getEvents" -> events
                else -> error("unexpected call ${method.name}")
            }
        } as SocketStreams)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get().apply { setTheme(R.style.AppTheme_Light) }
        controller.start().resume().visible()
        val router = Router()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, router, "router").commitNow()
        val item = PortfolioItem.AgreementPortfolioItem(PortfolioItemType.BROKERAGE, false, "40R-1")
        val page = PortfolioItemContentPageFragment().apply { arguments = bundleOf("arg_portfolio_item_static_data" to item) }
        router.childFragmentManager.beginTransaction().add(7, page, "page").commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.composite_recycler)!!
        val shown = {
            // Tall enough for every row of the section.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 4000)
            (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
        }
        // The page shows its shimmer until the section has its assets; the section's view model, made as the section comes,
        // listens to the positions meanwhile.
        repeat(1000) { if (!socketMade) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // The portfolio tab turns to this account's page and opens the socket, which asks for its positions.
        scope.get<PortfolioCompositePrimaryViewModel>().apply { itemsFlow.value = listOf(item) }.onPageChanged(0)
        ShadowLooper.idleMainLooper()
        scope.get<PortfolioCompositePrimaryViewModel>().openConnection2()
        repeat(1500) { if (!shown().contains("Сбербанк")) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }

        // The page asked for this account's positions; the types grouping shows the shares group with its value and each
        // security with its value.
        assertEquals("""{"number":"40R-1"}""", server.requests.first().toString())
        // (amounts group their thousands with a no-break space)
        val texts = shown().filter { it.isNotBlank() }.map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
        assertTrue(texts.toString(), texts.containsAll(listOf("По типам", "По отраслям", "Акции", "4 300,00 ₽", "Газпром", "1 800,00 ₽",
            "Сбербанк", "2 500,00 ₽")))

        // A tap on the Gazprom row opens its instrument card.
        (0 until list.childCount).map(list::getChildAt).single { texts(it).contains("Газпром") }.performClick()
        ShadowLooper.idleMainLooper()
        val screen = router.actions.flatMap { (it as Forward).screens }.single() as InstrumentDetailMainScreen
        assertEquals("GAZP" to "TQBR", screen.ticker to screen.classCode)
    }
}
