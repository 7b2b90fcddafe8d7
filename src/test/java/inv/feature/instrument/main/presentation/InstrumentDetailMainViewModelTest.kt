package inv.feature.instrument.main.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * An instrument's card (job E1), against the stand-in server: from the launcher on a saved session,
 * logged in with the PIN, the asset link opens the card, which shows the name and price that the
 * server gives from its data file; a bond's price (in percent of its face value) shows in roubles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentDetailMainViewModelTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theAssetLinkOpensTheCardWithTheServersNameAndPrice() {
        val activity = backend.logInWithPin()
        // the fingerprint offer that follows the PIN declined, the tabs show
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        // The card's title and its price: the data file's name and last price of SBER.
        val shown = BackendLoginTest.waitFor(activity, {
            it.contains("InstrumentDetailMainFragment") && BackendLoginTest.texts(activity).contains("301,5 ₽")
        }, 20_000)
        val texts = BackendLoginTest.texts(activity)
        println("Screens shown: " + BackendLoginTest.screens(activity))
        println("Texts: $texts")
        assertTrue(shown)
        assertTrue(texts.containsAll(listOf("Сбербанк", "SBER", "RU0009029540")))
        assertTrue(backend.server.log().any { it.endsWith("/instruments_mdata -> 200") })

        // A bond's price is quoted in percent of its face value: its card shows it in roubles.
        openLink(activity, "brokerapp://asset?main_type=bond&ticker=SU26238RMFS4&classcode=TQOB")
        val bondShown = BackendLoginTest.waitFor(activity, { BackendLoginTest.texts(activity).containsAll(listOf("ОФЗ 26238", "985 ₽")) }, 20_000)
        println("Texts: " + BackendLoginTest.texts(activity))
        assertTrue(bondShown)
    }

    companion object {
        /** Opens a link as Android hands it to the running app (NavHostActivity is singleTask). */
        fun openLink(activity: Activity, link: String) {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().packageName))
            ShadowLooper.idleMainLooper()
        }
    }
}
