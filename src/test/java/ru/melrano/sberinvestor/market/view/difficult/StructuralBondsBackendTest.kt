package ru.melrano.sberinvestor.market.view.difficult

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.welvelio.state.WelveLioItemViewState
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
import ru.melrano.sberinvestor.market.view.MarketItemsAdapter

/**
 * The structured bonds list (job D3) from the start against the stand-in server (stubs/backend):
 * after a PIN login, the link brokerapp://assets?type_screen=ios opens the list of the market's
 * bonds of survey code 8 (structured bonds) that the server names (instrumentsShort by survey code),
 * with the prices it gives, and its carousel of the server's invest ideas on ios_bond instruments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class StructuralBondsBackendTest {

    // the data file's structured bond (survey code 8) beside its OFZ, which the list leaves out, and its idea
    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun shown(activity: NavHostActivity): List<String> {
        val list = fragments(activity.supportFragmentManager).filterIsInstance<StructuralBondsFragment>().lastOrNull()
            ?.view?.takeIf { it.isShown }?.findViewById<RecyclerView>(R.id.rv_market_bond)
        return (list?.adapter as MarketItemsAdapter?)?.items.orEmpty().filterIsInstance<InstrumentViewState>()
            .map { it.name + " " + it.mainValue?.replace('\u00a0', ' ')?.replace('\u202f', ' ') + " " + it.relativePercent }
    }

    @Test
    fun theStructuredBondsLinkListsTheServersStructuredBonds() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        backend.waitUntil { "PortfolioFragment" in backend.fragments(activity) }

        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://assets?type_screen=ios&from=push")
        // the list's scope is built on the main thread, slowly under Robolectric: let it finish first
        ShadowLooper.idleMainLooper()
        backend.waitUntil { shown(activity).isNotEmpty() }
        assertEquals(listOf("Структурная облигация ИОС-1 991 ₽ 0.51"), shown(activity))
        // the carousel of initial offerings: the server's ideas on ios_bond instruments (invest_idea/get_all)
        val carousel = fragments(activity.supportFragmentManager).filterIsInstance<StructuralBondsFragment>().last()
            .requireView().findViewById<RecyclerView>(R.id.rv_investment_bond_carousel)?.adapter as InvestmentBondAdapter
        backend.waitUntil { carousel.items.any { it is WelveLioItemViewState } }
        assertEquals(listOf("ИОС-1: рост индекса 10 Срок 1 год Структурная облигация ИОС-1"),
            carousel.items.filterIsInstance<WelveLioItemViewState>().map { "${it.title} ${it.value} ${it.description} ${it.instrumentName}" })
    }

    companion object {
        fun fragments(manager: FragmentManager): List<Fragment> =
            manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    }
}
