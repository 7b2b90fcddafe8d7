package inv.feature.portfolio.payouts

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import java.time.LocalDate
import java.time.format.DateTimeFormatter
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
 * Upcoming payouts (job C4) against the stand-in server, from the start on a saved session logged in
 * with the PIN, the composite portfolio on: the agreement's page has the payments section, which lists
 * the upcoming payouts of its holdings, worked out by the app from the instruments' static data
 * (instrumentStaticData's couponData, from the data file's coupon terms, and dividendData, from its
 * dividends), within the 60 days' period.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class UpcomingPayoutsBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString().replace('\u00a0', ' ').replace('\u202f', ' '))
        // a horizontal list (the payments' cards, one a screen wide): each card in turn, scrolled to
        view is RecyclerView && (view.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL ->
            (0 until (view.adapter?.itemCount ?: 0)).flatMap { position ->
                view.scrollToPosition(position)
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
                view.layout(view.left, view.top, view.right, view.bottom)
                (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePaymentsSectionListsTheBondsNextCoupon() {
        backend.server.state.`object`("coordinator").getJSONArray("domains").put(JSONObject().put("name", "Portfolio").put("config", JSONObject())
            .put("featureToggles", JSONArray().put(JSONObject().put("name", "portfolioComposite").put("isActive", true).put("options", JSONObject()))))
        // The OFZ's coupons fall every half year from 20 days on; the brokerage agreement (the first page) holds the 10 bonds.
        val next = LocalDate.now().plusDays(20)
        val instruments = backend.server.state.list("instruments")
        (0 until instruments.length()).map(instruments::getJSONObject).single { it.getString("key") == "SU26238RMFS4" }
            .getJSONObject("coupon").put("first", next.toString())
        // SBER's dividend (the brokerage agreement's 100 shares) 47 days on, from its dividends in the data file.
        val dividend = LocalDate.now().plusDays(47)
        (0 until instruments.length()).map(instruments::getJSONObject).single { it.getString("key") == "SBER" }
            .getJSONArray("dividends").put(JSONObject().put("date", dividend.toString()).put("perShare", "20.00"))
        val holdings = backend.server.state.list("holdings")
        (0 until holdings.length()).map(holdings::getJSONObject).single { it.getString("key") == "SU26238RMFS4" }.put("account", "4100001-MS")
        val activity = backend.logInWithPin()
        backend.click(activity, R.id.only_pin_button)
        // The page's list, tall enough for every row of its sections.
        val shown = { page: View? ->
            page?.findViewById<RecyclerView>(R.id.composite_recycler)?.run {
                measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 480, 4000)
                (0 until childCount).flatMap { texts(getChildAt(it)) }
            }.orEmpty()
        }
        val first = { shown(activity.findViewById(android.R.id.content)) }
        // The payments section: the coupon, its pay date and its 1000 × 7.1 % / 2 a bond.
        val date = next.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        val listed = BackendLoginTest.waitFor(activity, { first().containsAll(listOf("Выплаты", "Купон · ОФЗ 26238", date)) }, 30_000)
        println("Texts: " + first())
        assertTrue("the coupon; server log: " + backend.server.log().takeLast(10), listed)
        assertTrue(first().toString(), first().any { it.endsWith("35,5 RUB") })
        // beside it the dividend, its shareholder list's date and its 20 a share
        val after = "После " + dividend.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        assertTrue(first().toString(), first().containsAll(listOf("Дивиденд · Сбербанк", after)) && first().any { it.endsWith(": 20 RUB") })
        // Turned to the IIS (the second page), its page lists the IIS's positions: its 2 500,50 RUB.
        activity.findViewById<ViewPager2>(R.id.portfolio_header_view_pager)!!.currentItem = 1
        val pages = activity.findViewById<ViewPager2>(R.id.portfolio_content_view_pager)!!.getChildAt(0) as RecyclerView
        val iis = { shown(pages.findViewHolderForAdapterPosition(1)?.itemView) }
        val turned = BackendLoginTest.waitFor(activity, { iis().any { it.contains("2 500,5") } }, 30_000)
        assertTrue("the IIS page: " + iis() + "; server log: " + backend.server.log().takeLast(10), turned)
    }
}
