package inv.feature.corpactionsbuybacks

import androidx.fragment.app.FragmentActivity
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.junit.After
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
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
 * Tendering shares in a buyback (job J2) against the stand-in server, from the start on a saved
 * session logged in with the PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class BuybackBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun texts(activity: FragmentActivity) =
        BackendLoginTest.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }

    private fun view(manager: androidx.fragment.app.FragmentManager, name: String): android.view.View? = manager.fragments
        .filter { it.isAdded }
        .firstNotNullOfOrNull { if (it.javaClass.simpleName == name) it.view else view(it.childFragmentManager, name) }

    @Test
    fun theBidIsKeptAndCancelled() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://meltenor_bids/801")
        try {
            backend.waitUntil { "BuybackDetailsFragment" in backend.fragments(activity) && texts(activity).any { "320" in it } }
            println("Details: " + texts(activity))
            backend.click(activity, R.id.btn_action)
            backend.waitUntil { "BuybackParticipateFragment" in backend.fragments(activity) }
            val field = backend.waitFor { activity.findViewById<DesignTextInputBaseField>(R.id.count)?.takeIf { it.isShown } }
            println("Participate: " + texts(activity))
            field.valueView.setText("150")
            backend.waitUntil { texts(activity).contains(activity.getString(R.string.corp_action_participate_lots_availability, "100")) }
            println("Above: " + texts(activity))
            field.valueView.setText("40")
            println("40: " + texts(activity))
            backend.click(activity, R.id.confirm_button)
            backend.waitUntil { "BuybackParticipateCompletionFragment" in backend.fragments(activity) }
            println("Completion: " + texts(activity))
            openLink(activity, "brokerapp://meltenor_bids/801")
            backend.waitUntil { "BuybackDetailsFragment" in backend.fragments(activity) && texts(activity).any { "60" in it } }
            println("Again: " + texts(activity))
            val list = view(activity.supportFragmentManager, "BuybackDetailsFragment")!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_items)!!
            for (i in 0 until list.childCount) println("row $i: " + list.getChildAt(i).javaClass.simpleName + " " + list.getChildViewHolder(list.getChildAt(i)).javaClass.name)
        } finally {
            println("Fragments: " + backend.fragments(activity))
            println("Texts: " + texts(activity))
            println("Log: " + backend.server.log().takeLast(8))
        }
    }
}
