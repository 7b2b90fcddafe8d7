package ru.melrano.sberinvestor.market.view.fund

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import bpif.ui.MarketAdapter
import instrument.view.InstrumentViewState
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * The fund list (job D3) from the start against the stand-in server (stubs/backend): after a PIN
 * login, the market showcase's funds card opens the list of all funds, which holds the server's funds
 * (instrumentsShort by the funds' main type: an ETF and a unit fund) by name, with the prices and
 * the change against the close that it gives (instruments_mdata).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class FundListBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The funds that the list shows: name, price and change in percent (plain spaces). */
    private fun shown(activity: NavHostActivity): List<String> {
        val list = fragments(activity.supportFragmentManager).filterIsInstance<FundListFragment>().lastOrNull()
            ?.view?.takeIf { it.isShown }?.findViewById<RecyclerView>(R.id.rv_instruments)
        // the list's adapter hands its items to the market adapter that it wraps
        return (list?.adapter as MarketAdapter?)?.presenter?.items.orEmpty().filterIsInstance<InstrumentViewState>()
            .map { it.name + " " + it.mainValue?.replace('\u00a0', ' ')?.replace('\u202f', ' ') + " " + it.relativePercent }
    }

    @Test
    fun theShowcasesFundsCardListsTheServersFunds() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        backend.waitUntil { "PortfolioFragment" in backend.fragments(activity) }

        activity.binding.bottomNavigation.selectedItemId = R.id.marketGraph
        backend.waitFor { activity.findViewById<View>(R.id.etf_layout) }.performClick()
        // the list's scope is built on the main thread, slowly under Robolectric: let it finish first
        ShadowLooper.idleMainLooper()
        backend.waitUntil { shown(activity).size == 2 }
        assertEquals(listOf("Фонд Гособлигации 14,3 ₽ -0.35", "Фонд Индекс МосБиржи 6,52 ₽ 0.62"), shown(activity))
    }
}
