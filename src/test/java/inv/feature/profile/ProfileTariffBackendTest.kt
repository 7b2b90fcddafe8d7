package inv.feature.profile

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import inv.coreui.adapter.BaseAdapter
import inv.feature.profile.impl.presentation.cell.ProfileCell
import inv.feature.profile.impl.presentation.fragment.ProfileFragment
import inv.feature.profile.impl.presentation.fragment.ProfileTariffFragment
import inv.feature.profile.impl.presentation.fragment.ProfileTariffInfoFragment
import inv.feature.profile.impl.presentation.model.TariffInfo
import inv.requkler.RequklerAdapter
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
import ru.melrano.sberinvestor.NavHostActivity

/**
 * The tariffs (job O3) against the stand-in server, from the start on a saved session logged in
 * with the PIN: the profile tab's tariff cell names the tariff that the server puts the client's
 * agreements on; it opens the tariff list (GraphQL tariffInfo), whose other tariff opens its card
 * with the rates the server gives from its data file; a link to a tariff the server doesn't know
 * shows the card's error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ProfileTariffBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private inline fun <reified F : Fragment> shown(activity: NavHostActivity): F =
        backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<F>().lastOrNull { it.view != null } }

    /** The text with its no-break spaces (as amounts are written) as plain ones. */
    private fun plain(text: CharSequence) = text.toString().replace('\u00a0', ' ').replace('\u202f', ' ')

    @Test
    fun theProfilesTariffCellOpensTheServersTariffs() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the profile tab: its tariff cell names the client's tariff
        activity.binding.bottomNavigation.selectedItemId = R.id.profileGraph
        val profile = shown<ProfileFragment>(activity)
        val list = profile.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        val adapter = list.adapter as RequklerAdapter
        val cell = backend.waitFor {
            (0 until adapter.itemCount).firstOrNull { (adapter.getItemAt(it) as? ProfileCell)?.subtitle == "Инвестор" }
        }
        // the row bound by the list's own adapter and tapped (the list gets no height here)
        val row = adapter.createViewHolder(list, adapter.getItemViewType(cell))
        adapter.bindViewHolder(row, cell)
        row.itemView.performClick()

        // the list of the server's tariffs, the client's own checked
        val tariffs = shown<ProfileTariffFragment>(activity)
        val rows = tariffs.requireView().findViewById<RecyclerView>(R.id.list)!!
        backend.waitUntil { rows.adapter!!.itemCount == 2 }
        @Suppress("UNCHECKED_CAST")
        val items = (rows.adapter as BaseAdapter<TariffInfo>).items
        assertEquals(listOf("Инвестор", "Трейдер"), items.map { it.title })
        assertEquals(listOf(listOf("4100001", "4100002"), emptyList<String>()), items.map { t -> t.accounts.orEmpty().map { it.agreementNumber }.distinct() })
        // each row's description from the server's content config
        assertEquals(listOf("Для тех, кто покупает ценные бумаги надолго: одна ставка комиссии на любой оборот",
            "Для активной торговли: чем больше оборот за день, тем ниже комиссия"),
            (0..1).map { backend.waitFor { rows.findViewHolderForAdapterPosition(it) }.itemView.findViewById<TextView>(R.id.desc)!!.text.toString() })

        // the other tariff's card: its stock market tiers, currency rate and futures fees
        backend.waitFor { rows.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val card = shown<ProfileTariffInfoFragment>(activity)
        backend.waitUntil { card.viewModel.emptyState.value == false }
        assertEquals("Трейдер", card.viewModel.title.value)
        assertEquals(listOf("До 1 000 000 ₽" to "0.06 %", "От 1 000 000 ₽" to "0.035 %"),
            card.viewModel.foBlock.value!!.items.map { plain(it.title) to plain(it.value) })
        assertEquals(listOf("0.2 %"), card.viewModel.fxBlock.value!!.items.map { it.value })
        assertEquals(listOf("1 ₽ за контракт", "0,5 ₽ за контракт"),
            card.viewModel.futBlock.value!!.items.map { plain(it.value) })
        println("Texts: " + BackendLoginTest.texts(activity))

        // a link to a tariff that the server doesn't have: the card's error state
        openLink(activity, "brokerapp://tariffInfo?tariffCode=GOLD")
        val unknown = backend.waitFor {
            fragments(activity.supportFragmentManager).filterIsInstance<ProfileTariffInfoFragment>().lastOrNull { it !== card && it.view != null }
        }
        backend.waitUntil { unknown.viewModel.emptyState.value == true }
        assertTrue(unknown.requireView().findViewById<View>(R.id.empty_view)!!.isShown)
        assertTrue(BackendLoginTest.texts(activity).contains("Не удалось загрузить тариф"))
    }
}
