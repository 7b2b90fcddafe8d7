package ru.melrano.sberinvestor.market.view.difficult

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import inv.coreui.adapter.BaseAdapter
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
import ru.melrano.sberinvestor.market.view.difficult.StructuralBondsBackendTest.Companion.fragments

/**
 * The complex instruments list (job D3) from the start against the stand-in server (stubs/backend):
 * the structured bonds screen's "show all" button opens the list of the whole category (survey code
 * 8) that the server names, with the prices it gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class DifficultInstrumentListBackendTest {

    // the data file's structured bond (survey code 8) beside its OFZ, which the list leaves out
    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun shown(activity: NavHostActivity): List<String> =
        (fragments(activity.supportFragmentManager).filterIsInstance<DifficultInstrumentListFragment>().lastOrNull()
            ?.view?.takeIf { it.isShown }?.findViewById<RecyclerView>(R.id.rv_instruments)?.adapter as BaseAdapter<*>?)?.items.orEmpty()
            .filterIsInstance<InstrumentViewState>().map { it.name + " " + it.mainValue?.replace('\u00a0', ' ')?.replace('\u202f', ' ') }

    @Test
    fun showAllOnTheStructuredBondsScreenListsTheServersCategory() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        backend.waitUntil { "PortfolioFragment" in backend.fragments(activity) }

        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://assets?type_screen=ios&from=push")
        ShadowLooper.idleMainLooper()
        backend.waitFor {
            fragments(activity.supportFragmentManager).filterIsInstance<StructuralBondsFragment>().lastOrNull()
                ?.view?.takeIf { it.isShown }?.findViewById<View>(R.id.btn_show_market_bonds)
        }.performClick()
        backend.waitUntil { shown(activity).isNotEmpty() }
        assertEquals(listOf("Структурная облигация ИОС-1 991 ₽"), shown(activity))
    }
}
