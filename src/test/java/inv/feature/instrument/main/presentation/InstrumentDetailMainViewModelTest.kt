package inv.feature.instrument.main.presentation

import android.content.Intent
import android.net.Uri
import android.util.Base64
import app.storage3.KeyValueStore
import backend.BackendServer
import inv.core.model.Environment
import inv.feature.auth.cache.impl.di.AuthCacheFeatureImpl
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.library.auth.impl.di.AuthLibraryImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import unnamed.CommonUtils2

/**
 * An instrument's card (job E1), against the stand-in server: from the launcher with a stored
 * session, the asset link opens the card, which shows the name and price that the server gives
 * from its data file; a bond's price (in percent of its face value) shows in roubles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentDetailMainViewModelTest {

    private var server: BackendServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun theAssetLinkOpensTheCardWithTheServersNameAndPrice() {
        val server = BackendLoginTest.startServer().also { server = it }
        System.setProperty(Environment.SOCKET_HOST_PROPERTY, "localhost:" + backend.SocketCalls.port())
        val controller = startLoggedIn()
        val activity = controller.get()

        openLink(controller, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        // The card's title and its price: the data file's name and last price of SBER.
        val shown = BackendLoginTest.waitFor(activity, {
            it.contains("InstrumentDetailMainFragment") && BackendLoginTest.texts(activity).contains("301,5 ₽")
        }, 20_000)
        val texts = BackendLoginTest.texts(activity)
        println("Screens shown: " + BackendLoginTest.screens(activity))
        println("Texts: $texts")
        assertTrue(shown)
        assertTrue(texts.containsAll(listOf("Сбербанк", "SBER", "RU0009029540")))
        assertTrue(server.log().any { it.endsWith("/instruments_mdata -> 200") })

        // A bond's price is quoted in percent of its face value: its card shows it in roubles.
        openLink(controller, "brokerapp://asset?main_type=bond&ticker=SU26238RMFS4&classcode=TQOB")
        val bondShown = BackendLoginTest.waitFor(activity, { BackendLoginTest.texts(activity).containsAll(listOf("ОФЗ 26238", "985 ₽")) }, 20_000)
        println("Texts: " + BackendLoginTest.texts(activity))
        assertTrue(bondShown)
    }

    companion object {
        /**
         * The launcher with what a login leaves (the client's token) and starts (the session).
         */
        fun startLoggedIn(): ActivityController<NavHostActivity> {
            LauncherStartTest.startOnline()
            val storage = CommonUtils2.getOrCreateScope(GlobalContext.get(), AuthCacheFeatureImpl).scope.get<KeyValueStore>()
            storage.setAccessToken(token("1001"))
            val controller = BackendLoginTest.startApp()
            BackendLoginTest.waitFor(controller.get(), { false }, 500)
            CommonUtils2.getOrCreateScope(GlobalContext.get(), AuthLibraryImpl).scope.get<SessionInteractor>().onStart { }
            controller.get().navHostViewModel.sessionManager.pause()
            BackendLoginTest.waitFor(controller.get(), { it.contains("PortfolioFragment") }, 10_000)
            return controller
        }

        /** Opens a link as Android hands it to the running app (NavHostActivity is singleTask). */
        fun openLink(controller: ActivityController<NavHostActivity>, link: String) {
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().packageName))
        }

        /** A JWT whose payload names the client (the app reads it unsigned). */
        private fun token(subject: String): String {
            fun base64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            val exp = System.currentTimeMillis() / 1000 + 3600
            return base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64("{\"sub\":\"$subject\",\"exp\":$exp}") + ".sig"
        }
    }
}
