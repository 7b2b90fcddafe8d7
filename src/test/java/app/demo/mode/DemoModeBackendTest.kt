package app.demo.mode

import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.network.NetResult
import inv.network.api.WebServiceExecutor
import inv.network.di.NetworkLibraryApi
import inv.network.entity.currency.CurrencyType
import inv.network.request.ExrateRequest
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Trying the app in demo mode (job B7) from a first start without a session: the static config's
 * StaticConfig switch "Demo mode" shows the login screen's demo item; its tap turns demo mode on
 * and opens the portfolio tab, which shows the bundled demo portfolio (res/raw portfolio_core_*:
 * 20 SBER at 300 RUB bought at 250, and 4 000 RUB), and the server is not asked for it. The web
 * service answers from its bundled data too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class DemoModeBackendTest {

    private val backend = PinBackend { server ->
        server.state.`object`("staticConfig").getJSONArray("domains").put(JSONObject(
            """{"name": "StaticConfig", "config": {}, "featureToggles": [{"name": "Demo mode", "enabled": true}]}"""))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theDemoItemOpensTheBundledPortfolio() {
        val activity = backend.launch()
        val demo = backend.waitFor {
            activity.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ActionMenuView>().firstOrNull()?.getChildAt(0)
            }
        } as TextView
        assertEquals(activity.getString(R.string.login_demo_title), demo.text.toString())
        val before = backend.server.log().size
        demo.performClick()

        fun shown() = BackendLoginTest.texts(activity).joinToString(" | ").replace('\u00a0', ' ').replace('\u202f', ' ')
        backend.waitUntil { BackendLoginTest.screens(activity).contains("PortfolioFragment") && "Сбербанк" in shown() }
        assertTrue(shown(), shown().startsWith("Демо-счёт 4000001 | 10 000,00"))
        assertTrue(shown(), "+1 000 ₽ (+11,11%)" in shown())
        assertTrue(shown(), "Акции | +1 000,00 RUB (20%) | 6 000,00 RUB | 20 шт · 300 RUB | Сбербанк" in shown())
        assertTrue(shown(), "Валюта | 4 000,00 RUB | RUB" in shown())
        assertEquals(emptyList<String>(), backend.server.log().drop(before)
            .filter { "portfolio" in it || "position" in it || "graphql" in it })

        val executor = CommonUtils2.getOrCreateScope(GlobalContext.get(), NetworkLibraryApi).scope.get<WebServiceExecutor>()
        val rates = runBlocking { executor.getExrate(ExrateRequest(targetCurrency = CurrencyType.GBP.name)) }
        assertEquals(BigDecimal(100.6364), (rates as NetResult.Success).data.single().value)
    }
}
