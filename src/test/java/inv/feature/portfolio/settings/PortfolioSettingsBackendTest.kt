package inv.feature.portfolio.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import inv.feature.portfolio.settings.impl.presentation.SettingsFragment
import inv.feature.portfolio.settings.impl.presentation.cell.AccountSettingsCell
import inv.feature.portfolio.settings.impl.presentation.cell.ToggleSettingsCell
import inv.requkler.RequklerAdapter
import org.junit.After
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * Arranging the portfolio screen (job C2) from the start on a saved session logged in with the
 * PIN: the link brokerapp://portfolioScreenSettings opens the portfolio settings, whose accounts
 * are the server's agreements with their totals (position-gateway accounts-with-values), and the
 * all-accounts screen's switch turned off stays off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioSettingsBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Scrolls the list to the first row that fits and hands back its shown view. */
    private fun row(list: RecyclerView, fits: (Any?) -> Boolean): View = backend.waitFor {
        val adapter = list.adapter as RequklerAdapter
        val position = (0 until adapter.itemCount).firstOrNull { fits(adapter.getItemAt(it)) } ?: return@waitFor null
        list.scrollToPosition(position)
        list.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().replace('\u00a0', ' ').replace('\u202f', ' '))
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(activity: NavHostActivity): SettingsFragment {
        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://portfolioScreenSettings")
        return backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<SettingsFragment>().firstOrNull { it.isResumed } }
    }

    /** Whether the all-accounts screen's switch is on, as the screen's items hold it. */
    private fun SettingsFragment.allAccountsScreen(): Boolean? = viewModel.itemsFlow.value
        .filterIsInstance<PortfolioSettingsItem.SwitchItem>().firstOrNull { it.id == R.id.showing_aggregation_screen_settings_item }?.isChecked

    @Test
    fun theAccountsShowWithTheServersTotalsAndTheAllAccountsScreenSwitchesOff() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        var settings = open(activity)
        val list = settings.requireView().findViewById<RecyclerView>(R.id.settings_list)!!
        // the accounts' header opens their rows: the server's agreements with their totals
        row(list) { it is AccountSettingsCell }.performClick()
        backend.waitUntil {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            texts(list).joinToString(" | ").let { shown -> listOf("Брокерский счёт", "63 580,00", "ИИС", "12 473,50").all { it in shown } }
        }

        // the all-accounts screen's switch (the first one) turned off stays off on the reopened screen
        assertEquals(true, settings.allAccountsScreen())
        row(list) { it is ToggleSettingsCell }.let { toggle ->
            assertTrue(activity.getString(R.string.showing_aggregation_screen_settings_item_name) in texts(toggle))
            toggle.performClick()
        }
        backend.waitUntil { settings.allAccountsScreen() == false }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(BackendLoginTest.waitFor(activity, { "SettingsFragment" !in it }, 5_000))
        settings = open(activity)
        backend.waitUntil { settings.allAccountsScreen() == false }
    }
}
