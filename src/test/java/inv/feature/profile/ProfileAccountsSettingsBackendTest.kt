package inv.feature.profile

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import inv.feature.profile.impl.presentation.cell.SimpleTextCell
import inv.feature.profile.impl.presentation.fragment.ProfileAccountDetailsCompositeFragment
import inv.feature.profile.impl.presentation.fragment.ProfileAccountSettingsMainCompositeFragment
import inv.library.composite.ui.CompositeFragment
import inv.requkler.RequklerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.accounts.ProfileAccountsPagerAdapter
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ru.melrano.sberinvestor.navigation.NavigationUnit
import unnamed.CommonUtils2

/**
 * The brokerage accounts' settings (job O2) against the stand-in server, from the start on a saved
 * session logged in with the PIN. The app's link filter turns brokerapp://agreement links away, so
 * the router is handed the screens that the app's routes give them: the settings on the page the
 * link names, a page an agreement of the data file (name, number, total, opening date); the page's
 * screen tells the agreement's number, opening date, tariff and trading venues, whose row links to
 * the venues' details: the agreement's accounts with their markets and currencies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ProfileAccountsSettingsBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private inline fun <reified F : Fragment> shown(activity: NavHostActivity): F =
        backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<F>().lastOrNull { it.view != null } }

    /** The text of every shown view, the composite lists laid out first (in a pager they get no size here). */
    private fun texts(activity: NavHostActivity): List<String> {
        fragments(activity.supportFragmentManager).mapNotNull { it.view?.findViewById<RecyclerView>(R.id.composite_recycler) }.forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 480, 4000)
        }
        return BackendLoginTest.texts(activity)
    }

    /** Opens the screen that the app's route gives the link (the app's link filter turns agreement links away). */
    private fun open(activity: NavHostActivity, link: String) {
        val screen = (activity.deeplinkRouter.resolve(Uri.parse(link)) as NavigationUnit.Screen).screen
        CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragments(activity.supportFragmentManager).last { it.view != null }), screen)
    }

    @Test
    fun theAgreementsPagesAndVenuesAreTheServers() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the settings on the IIS's page: a page an agreement, as the server lists them
        open(activity, "brokerapp://agreement?page=4100002")
        val settings = shown<ProfileAccountSettingsMainCompositeFragment>(activity)
        val pager = settings.requireView().findViewById<ViewPager2>(R.id.accounts_content_view_pager)!!
        val pages = backend.waitFor { (pager.adapter as ProfileAccountsPagerAdapter).items.takeIf { it.isNotEmpty() } }
            .map { it as ProfileAccountItem.ProfileOpenAccountItem }
        assertEquals(listOf("Брокерский счёт", "ИИС"), pages.map { it.name })
        assertEquals(listOf("4100001", "4100002"), pages.map { it.accountNumber })
        assertEquals(listOf("Открыт 01.03.2021", "Открыт 01.01.2023"), pages.map { it.statusDescription })
        assertEquals(listOf("63580.00 ₽", "12473.50 ₽"), pages.map { it.balance })
        backend.waitUntil { pager.currentItem == 1 }

        // the IIS's page: its number, opening date, tariff and venues
        val shownTexts = listOf("Номер договора", "4100002", "01.01.2023", "Инвестор", "Торговые площадки", "Фондовый рынок")
        assertTrue(BackendLoginTest.waitFor(activity, { texts(activity).containsAll(shownTexts) }, 10_000))
        println("server log: " + backend.server.log().filter { "profile" in it })

        // its venues' row links to the details: the IIS's one account on the stock market
        val page = fragments(settings.childFragmentManager).filterIsInstance<CompositeFragment>().first { it.isResumed }
        val rows = page.requireView().findViewById<RecyclerView>(R.id.composite_recycler)!!.adapter as RequklerAdapter
        val venues = (0 until rows.itemCount).map { rows.getItemAt(it) }.filterIsInstance<SimpleTextCell>().single { it.title == "Торговые площадки" }
        open(activity, venues.link!!)
        shown<ProfileAccountDetailsCompositeFragment>(activity)
        assertTrue(BackendLoginTest.waitFor(activity, { texts(activity).containsAll(listOf("Торговые площадки", "Фондовый рынок", "Счёт 4100002-MS · RUB")) }, 10_000))
    }
}
