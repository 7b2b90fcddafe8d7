package inv.feature.portfolio.main.composite.impl.presentation.sections

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The composite portfolio's assets section (job C1) against the stand-in server (stubs/backend),
 * from the start on a saved session logged in with the PIN, with the start-up coordinator's
 * Portfolio switch portfolioComposite on: the portfolio tab shows the composite page, whose screen comes from
 * the portfolio's REST screens and whose assets the "position" socket gives, computed from the data
 * file's holdings, money and prices. The section shows its grouping chips, the shares group and its
 * security with its value, and a tap on the security opens its instrument card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioAssetsSectionTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    /** The texts under a view (amounts group their thousands with a no-break space, here a space). */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().replace('\u00a0', ' ').replace('\u202f', ' '))
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Whether an instrument logo under [view] shows the server's picture (not the initials that stand in for it). */
    private fun logoLoaded(view: View): Boolean = views(view).filterIsInstance<DesignInstrumentLogoWithBadgeView>()
        .flatMap(::views).any { it is ImageView && it.drawable is BitmapDrawable }

    private fun card(manager: FragmentManager): View? = manager.fragments.filter { it.isResumed }.firstNotNullOfOrNull {
        if (it.javaClass.simpleName == "InstrumentDetailMainFragment") it.view else card(it.childFragmentManager)
    }

    @Test
    fun thePortfolioTabShowsTheAccountsSecuritiesByTypeAndATapOpensTheInstrument() {
        // The coordinator turns the composite portfolio on for this login.
        backend.server.state.`object`("coordinator").getJSONArray("domains").put(JSONObject().put("name", "Portfolio").put("config", JSONObject())
            .put("featureToggles", JSONArray().put(JSONObject().put("name", "portfolioComposite").put("isActive", true).put("options", JSONObject()))))
        val activity = backend.logInWithPin()
        // the fingerprint offer that follows the PIN declined, the tabs show
        backend.click(activity, R.id.only_pin_button)
        // The page's list, tall enough for every row of the section (it gets no height of its own here).
        val list = { activity.findViewById<RecyclerView>(R.id.composite_recycler) }
        val shown = {
            list()?.run {
                measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 480, 4000)
                (0 until childCount).flatMap { texts(getChildAt(it)) }
            }.orEmpty()
        }
        val loaded = BackendLoginTest.waitFor(activity, { shown().contains("Сбербанк") }, 30_000)
        println("Texts: " + texts(activity.window.decorView) + "; list: " + shown())
        assertTrue("the assets show; server log: " + backend.server.log().takeLast(10), loaded)

        // The brokerage agreement's page (the first, current): its total, 100 SBER at 301.50, 15 000 RUB and
        // 200 USD at 92.15; its assets section with the grouping chips, the shares group (47.42 % of the
        // total) and the security with its value and price.
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Брокерский счёт 4100001", "63 580 ₽")))
        assertTrue(shown().toString(), shown().containsAll(listOf("По типам", "По отраслям", "Акции", "30 150,00 ₽", "Сбербанк")))
        assertTrue(shown().any { it.startsWith("47,42") } && shown().any { it.endsWith("301,5 ₽") })

        // The row shows the security's logo from the server; a tap on it opens its instrument card, whose company cell shows it too.
        val row = { shown().let { (0 until list()!!.childCount).map(list()!!::getChildAt).singleOrNull { texts(it).contains("Сбербанк") } } }
        backend.waitUntil { row()?.let(::logoLoaded) == true }
        row()!!.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("InstrumentDetailMainFragment") && BackendLoginTest.texts(activity).contains("RU0009029540")
        }, 20_000))
        backend.waitUntil { card((activity as FragmentActivity).supportFragmentManager)?.findViewById<View>(R.id.aboutCompany)?.let(::logoLoaded) == true }
    }
}
