/*
 * Parses a sell types response with the composite library's Moshi, serves it through a proxy
 * TradeOrderApi declared in the order feature's scope, and polls OrderTypeViewModel until loading
 * ends. The loaded section is then rendered by the registry's renderer against a proxy
 * CompositeHost whose fragment sits under a Router fragment. This placement lets the fragment
 * results and navigation actions land where the test reads them. Cells are bound by hand to check
 * texts, then clicked: first the available type, whose tap must post MARKET and dispatch Back,
 * then its info button, which must dispatch a ShowDialog.
 */
package inv.feature.melmero.impl.presentation.viewmodel

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cells.FlatItemList
import app.cells.SingleCellGroup
import app.composite.di.AccountDetailsViewModelType
import app.section.ComponentRenderer
import com.squareup.moshi.Moshi
import composite.CompositeSection
import inv.convey.action.Back
import app.navstate.NavAction
import inv.convey.action.ShowDialog
import inv.feature.melmero.impl.di.MelmeRoFeatureImpl
import inv.feature.melmero.impl.presentation.cells.OrderTypeCell
import inv.feature.melmero.impl.presentation.cells.OrderTypeDisabledCell
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.impl.domain.models.OrderTypesParams
import inv.library.composite.di.CompositeLibraryImpl
import inv.library.composite.model.CompositeResponse
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import navstate.NavStateStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import plugin.CompositeRegistry
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import trade.api.TradeOrderApi
import unnamed.CommonUtils2

/**
 * Picking the order type (job F1), through the order feature's scope with only the HTTP api
 * replaced: the types screen asks for the direction's types and renders its list section through
 * the order plugin; a tap on an available type hands it to the order form and closes the screen,
 * and its info button opens the type's info.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class OrderTypeViewModelTest {

    /** The router above the screens, keeping what it is asked to do. */
    class Router : Fragment(), NavStateStore {
        /**
         * Actions are kept in dispatch order: index 0 is read as the tap's Back and index 1 as the
         * info button's dialog.
         */
        val actions = mutableListOf<NavAction>()
        /**
         * Any code that reads navigation state through this router makes the test fail.
         */
        override fun getState() = error("not read here")
        override fun dispatch(navAction: NavAction) { actions += navAction }
    }

    @Test
    fun theTypesListShowsTheServersTypesAndATapHandsTheTypeToTheForm() {
        LauncherStartTest.startOnline()
        val composite = CommonUtils2.getOrCreateScope(GlobalContext.get(), CompositeLibraryImpl).scope
        // Both types share this info, and its header is what the last check looks for in the
        // dialog.
        val info = """{"header":"Рыночная","text":"По лучшей цене","graph":{"image":"g.png","description":[]}}"""
        // The qualified Moshi parses the sections into the classes that the registry lookup below
        // keys on through section.javaClass.
        val types = composite.get<Moshi>(TypeQualifier(AccountDetailsViewModelType::class)).adapter(CompositeResponse::class.java)
            .fromJson("""{"screenData":{"type":"order.types.sell"},"sections":[{"id":1,"type":"types.list.sell",
                "container":{"type":"plain"},"content":{"types":[
                {"type":"market","title":"Рыночная","subtitle":"Сразу","icon":"market.png","info":$info,"available":true},
                {"type":"stop_loss","title":"Стоп-лосс","subtitle":"Недоступна","icon":"stop.png","info":$info,"available":false}]}}]}""")!!
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), MelmeRoFeatureImpl).scope
        // Collects the third argument of each getOrderTypes call, which the assertion below
        // expects to be the direction.
        val asked = mutableListOf<String>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TradeOrderApi::class.java)) { _, method, args ->
            when (method.name) {
                "getOrderTypes" -> { asked += args[2] as String; types }
                else -> error("unexpected call ${method.name}")
            }
        } as TradeOrderApi)
        // The params' first value, "sell", is the direction that the assertion expects
        // getOrderTypes to receive.
        val viewModel = scope.get<OrderTypeViewModel> { parametersOf(OrderTypesParams("sell", "MOEX", "TQBR", "SBER", "STOCK")) }
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            // Idling with a 50 ms step also moves the looper clock on, so delayed posts run. The
            // loop ends once loading is over or after 30 s.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (!viewModel.state.value.isLoading) break
            Thread.sleep(20)
        }
        // A load failure is rethrown so the test fails with its cause rather than at a later
        // assertion.
        viewModel.state.value.exception?.let { throw it }
        assertEquals(listOf("sell"), asked)

        // The list renders through the plugin's renderer on a started host under the router.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val router = Router()
        // commitNow attaches the router synchronously, so its child manager can take the types
        // fragment right away.
        activity.supportFragmentManager.beginTransaction().add(router, "router").commitNow()
        val fragment = Fragment(R.layout.fragment_order_type)
        router.childFragmentManager.beginTransaction().add(fragment, "types").commitNow()
        // Puts the already-loaded view model into the fragment's store, so any provider lookup for
        // OrderTypeViewModel on this fragment returns this instance with its loaded state. The
        // factory ignores modelClass.
        ViewModelProvider(fragment.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[OrderTypeViewModel::class.java]
        // Every unlisted host method returns null, so the renderer gets only the fragment, the
        // feature scope and a delegate whose attach runs at once, twice.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
            when (method.name) {
                "getFragment" -> fragment
                "getHostScope" -> scope
                "attachDelegate" -> (args[1] as CompositeFragmentDelegate).run { attach(); attach() }
                else -> null
            }
        } as CompositeHost
        // single() fails unless exactly one section was loaded.
        val section = viewModel.state.value.sections.single()
        val group = SingleCellGroup()
        @Suppress("UNCHECKED_CAST")
        (composite.get<CompositeRegistry>().factoryFor(section.javaClass).create(host, group, section) as ComponentRenderer<CompositeSection>)
            .render(host, group, section)
        ShadowLooper.idleMainLooper()
        // The cells come in JSON order: the available market type first, then the unavailable
        // stop-loss.
        val (market, stop) = (group.first as FlatItemList).snapshot()
        // available false yields the disabled cell class.
        assertTrue(stop is OrderTypeDisabledCell)

        // The available type shows its title and subtitle; a tap hands MARKET to the form and goes back.
        val picked = mutableListOf<Any?>()
        // The listener sits on the router's child manager, which holds the types fragment, and the
        // activity is its lifecycle owner. Both the request key and the bundle key must match what
        // the cell posts.
        router.childFragmentManager.setFragmentResultListener("orderTypeRequestKey", activity) { _, bundle ->
            picked += bundle.getSerializable("orderTypeBundleKey")
        }
        val cell = market as OrderTypeCell
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
        // The cell is inflated and bound as a list would do, outside any RecyclerView, so its
        // views can be read and clicked directly.
        val binding = cell.createBinding(LayoutInflater.from(context).inflate(cell.getLayoutRes(), null))
        cell.bind2(binding, 0)
        // The attach step follows binding just as in a list, before the clicks below.
        cell.onViewAttached(binding, null)
        assertEquals(listOf("Рыночная", "Сразу"), listOf(binding.title.text.toString(), binding.subtitle.text.toString()))
        binding.root.performClick()
        ShadowLooper.idleMainLooper()
        // The server's "market" type arrives in the result bundle as the MARKET enum value.
        assertEquals(listOf<Any?>(OrderType.MARKET), picked)
        // Exactly one Back action was dispatched, so the tap closed the screen once.
        assertEquals(listOf<NavAction>(Back), router.actions)

        // Its info button opens the type's info.
        binding.infoButton.performClick()
        // The info click may post its work, so the looper runs before the router is read.
        ShadowLooper.idleMainLooper()
        // The second action must be a ShowDialog whose dialog text includes the info header.
        assertTrue((router.actions[1] as ShowDialog).dialog.toString().contains("Рыночная"))
    }
}
