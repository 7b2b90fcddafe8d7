package ru.melrano.sberinvestor.market.view.fund

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import bpif.ui.MarketAdapter
import instrument.view.InstrumentViewState
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest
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
 * The BPIF list (job D3) from the start against the stand-in server (stubs/backend): after a PIN
 * login, the link brokerapp://assets?type_screen=bpif opens the list of the exchange-traded funds
 * that the server's BPIF config names (bpif_sber.json), with the prices and change it gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class BpifListBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: NavHostActivity): List<String> {
        val list = fragments(activity.supportFragmentManager).filterIsInstance<BpifListFragment>().lastOrNull()
            ?.view?.takeIf { it.isShown }?.findViewById<RecyclerView>(R.id.rv_instruments)
        return (list?.adapter as MarketAdapter?)?.presenter?.items.orEmpty().filterIsInstance<InstrumentViewState>()
            .map { it.name + " " + it.mainValue?.replace('\u00a0', ' ')?.replace('\u202f', ' ') + " " + it.relativePercent }
    }

    @Test
    fun theBpifLinkListsTheServersExchangeTradedFunds() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        backend.waitUntil { "PortfolioFragment" in backend.fragments(activity) }

        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://assets?type_screen=bpif&from=push")
        // the list's scope is built on the main thread, slowly under Robolectric: let it finish first
        ShadowLooper.idleMainLooper()
        backend.waitUntil { shown(activity).isNotEmpty() }
        assertEquals(listOf("Фонд Индекс МосБиржи 6,52 ₽ 0.62"), shown(activity))
    }
}
