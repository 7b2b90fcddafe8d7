package inv.feature.instrument.coupons

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * A bond's coupons (job E5), against the stand-in server: after a PIN login the bond's card opens
 * through its link, its coupons block shows the schedule that the server works out from the data
 * file's coupon terms (7.1 % twice a year from 19.11.2021 to the 2035 maturity: 27 coupons); its
 * issuer's card opens the profile of the bond's issuer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentCouponsBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theBondsCouponsTabListsTheServersCoupons() {
        val activity = backend.logInWithPin()
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://asset?main_type=bond&ticker=SU26238RMFS4&classcode=TQOB")
        assertTrue(BackendLoginTest.waitFor(activity, { BackendLoginTest.texts(activity).contains("ОФЗ 26238") }, 20_000))
        // The bond's card shows its coupons as a block under the overview: the overview of the
        // server's schedule (11 of 27 paid, 7.1 % every 6 months) and its calendar.
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("InstrumentDetailCouponsFragment") && BackendLoginTest.texts(activity).containsAll(listOf("11/27", "7.1 %"))
        }, 20_000))
        println("Screens shown: " + BackendLoginTest.screens(activity))
        println("Texts: " + BackendLoginTest.texts(activity))
        // 16 coupons still to come and the current one lie above the calendar's first ten.
        assertTrue(BackendLoginTest.texts(activity).contains("17 выплаты"))
        // The calendar's rows: the first ten pay dates, each paying 1000 ₽ × 7.1 % / 2.
        assertTrue(BackendLoginTest.waitFor(activity, {
            BackendLoginTest.texts(activity).containsAll(listOf("19.11.2021", "19.05.2022", "19.05.2026"))
        }, 10_000))
        assertEquals(10, BackendLoginTest.texts(activity).count { it.replace('\u00a0', ' ') == "35,5 ₽" })
        // The coupon type that the server keeps for the bond, not the unknown type.
        assertTrue(BackendLoginTest.texts(activity).contains("Фиксированный"))
        // The issuer's card (job E8): a tap opens the profile of the bond's issuer, the Ministry of
        // Finance (the data file's company of the entry's issuerId), titled by its short name, with
        // its country and sector as tags.
        activity.findViewById<View>(R.id.aboutCompany)!!.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("AboutCompanyFragment") && BackendLoginTest.texts(activity).any { t -> "Министерство финансов" in t }
        }, 20_000))
        assertTrue(BackendLoginTest.texts(activity).containsAll(listOf("Минфин России", "Россия", "Финансы")))
    }

    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }
}
