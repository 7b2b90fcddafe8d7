package inv.feature.instrument.main.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewTradingTimeDialog
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.junit.After
import org.json.JSONObject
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
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * An instrument's card (job E1), against the stand-in server: from the launcher on a saved session,
 * logged in with the PIN, the asset link opens the card, which shows the name and price that the
 * server gives from its data file; a bond's price (in percent of its face value) shows in roubles.
 * The card's trading hours are SBER's own hours in the server's calendar (its entry moved to one
 * session that opens two hours from now, so the banner does not depend on the time of day): the
 * schedule row gives them, the banner says when trading opens, and its tap describes the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentDetailMainViewModelTest {

    private val open = LocalTime.now(ZoneId.of("Europe/Moscow")).let { now ->
        if (now.hour < 21) now.plusHours(2).truncatedTo(ChronoUnit.MINUTES) else LocalTime.of(2, 0)
    }
    private val close = open.plusHours(1)

    private val backend = PinBackend { server ->
        val hours = server.state.`object`("calendar").getJSONObject("time").getJSONObject("stocks").getJSONArray("instruments_working_hours")
        (0 until hours.length()).map { hours.getJSONObject(it) }.first { it.optString("ticker") == "SBER" }.put("working_hours",
            JSONObject("""{"pre_morning": null, "morning": {"open": "$open", "close": "$close"}, "evening": null}"""))
    }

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

        // SBER's hours from the server's calendar: the schedule row, the banner, the banner's description.
        val opens = "Торги начнутся.* в ${"%02d : %02d".format(open.hour, open.minute)}".toRegex()
        val bannerShown = BackendLoginTest.waitFor(activity, { BackendLoginTest.texts(activity).any { opens.matches(it) } }, 30_000)
        println("Texts: " + BackendLoginTest.texts(activity))
        assertTrue(bannerShown)
        assertTrue(BackendLoginTest.texts(activity).contains("$open - $close"))
        activity.findViewById<View>(R.id.serviceBanner)!!.performClick()
        val dialog = { dialogTexts((activity as FragmentActivity).supportFragmentManager) }
        val described = BackendLoginTest.waitFor(activity, { "Торги идут с $open до $close по московскому времени" in dialog() }, 30_000)
        println("Dialog: " + dialog())
        assertTrue(described)

        // A bond's price is quoted in percent of its face value: its card shows it in roubles.
        openLink(activity, "brokerapp://asset?main_type=bond&ticker=SU26238RMFS4&classcode=TQOB")
        val bondShown = BackendLoginTest.waitFor(activity, { BackendLoginTest.texts(activity).containsAll(listOf("ОФЗ 26238", "985 ₽")) }, 20_000)
        println("Texts: " + BackendLoginTest.texts(activity))
        assertTrue(bondShown)
    }

    private fun dialogTexts(manager: FragmentManager): List<String> = manager.fragments.flatMap { f ->
        (if (f is InstrumentDetailOverviewTradingTimeDialog) f.dialog?.window?.decorView?.let(::texts).orEmpty() else emptyList()) +
            dialogTexts(f.childFragmentManager)
    }

    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString()) else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    companion object {
        /** Opens a link as Android hands it to the running app (NavHostActivity is singleTask). */
        fun openLink(activity: Activity, link: String) {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().packageName))
            ShadowLooper.idleMainLooper()
        }
    }
}
