package inv.feature.ipo.info.impl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ipo.state.Identified
import app.ipo.state.IpoOrderListViewState
import com.google.android.material.tabs.TabLayout
import inv.coreui.adapter.BaseAdapter
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoListTabFragment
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
 * Cancelling an IPO application (job G4) against the stand-in server, from the start on a saved
 * session logged in with the PIN: brokerapp://ipospo's applications tab lists Астра's accepted
 * application, which tapped opens its details (order/get_detail: amount, commission, status) with a
 * cancel button; the button sends the signed cancellation (order/cancel), which the server keeps,
 * so the screen shows the application cancelled without the button, and so does the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class IpoCancelBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun fragment(activity: Activity, name: String): Fragment = backend.waitFor {
        fragments((activity as FragmentActivity).supportFragmentManager).firstOrNull { it.javaClass.simpleName == name && it.view != null }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The applications tab's rows once they have loaded. */
    private fun applications(activity: Activity): Pair<RecyclerView, List<Identified>> = backend.waitFor {
        fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<IpoListTabFragment>()
            .firstOrNull { it.view != null && it.requireArguments().getInt("arg_ipo_list_type") == 4 }
            ?.requireView()?.findViewById<RecyclerView>(R.id.recyclerview_ipos)
            ?.let { list ->
                @Suppress("UNCHECKED_CAST")
                val items = (list.adapter as BaseAdapter<Identified>).items
                if (items.any { it is IpoOrderListViewState }) list to items.toList() else null
            }
    }

    private fun status(uuid: String): String = synchronized(backend.server.state) {
        val applications = backend.server.state.`object`("ipo").getJSONArray("applications")
        (0 until applications.length()).map { applications.getJSONObject(it) }.single { it.getString("uuid") == uuid }.getString("status")
    }

    @Test
    fun anAcceptedApplicationIsCancelledFromMyApplications() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://ipospo")
        backend.waitFor { activity.findViewById<TabLayout>(R.id.tabs) }.getTabAt(2)!!.select()
        val (list, rows) = applications(activity)
        val row = rows.indexOfFirst { it is IpoOrderListViewState && it.name == "Астра" }
        backend.waitFor { list.findViewHolderForAdapterPosition(row) }.itemView.performClick()

        // the application's details from the server, with its cancel button
        val screen = fragment(activity, "IpoCancelFragment").requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        fun cancelButton() = views(screen).firstOrNull { it is Button }
        backend.waitFor { cancelButton() }
        val texts = BackendLoginTest.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
        println("Application: $texts")
        assertTrue(texts.containsAll(listOf("Астра", "ASTR", "Принята", "10 000 ₽", "50 ₽")))
        assertEquals("ACCEPTED", status("A-1001-1"))

        // the button sends the cancellation, which the server keeps; the button goes
        cancelButton()!!.performClick()
        backend.waitUntil { status("A-1001-1") == "CANCELLED" && cancelButton() == null }
        println("Cancelled: " + BackendLoginTest.texts(activity))
        assertTrue(BackendLoginTest.texts(activity).contains("Отменена"))

        // back in my applications: Астра's application cancelled
        activity.onBackPressedDispatcher.onBackPressed()
        backend.waitFor { activity.findViewById<TabLayout>(R.id.tabs) }.getTabAt(2)!!.select()
        val after = applications(activity).second.filterIsInstance<IpoOrderListViewState>()
        println("Applications after: $after")
        assertEquals(listOf("Астра" to "Отменена", "Полнова" to "Отменена"), after.map { it.name to it.status })
    }
}
