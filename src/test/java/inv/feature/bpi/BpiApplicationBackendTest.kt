package inv.feature.bpi

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.bpi.api.presentation.navigation.BpiEntryScreen
import inv.feature.bpi.impl.presentation.navigation.BpiChooseAccountScreen
import inv.util.instruments.MarketType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ru.melrano.sberinvestor.navigation.NavigationUnit
import ru.pellalor.nova.components.editable.DesignCheckableField
import unnamed.CommonUtils2

/**
 * Applying for BPI (job G8) against the stand-in server, from the start on a saved session logged
 * in with the PIN. The app's `bpi` switch is for a future version, so its link filter turns
 * brokerapp://bpi away: the router is handed the screen that the app's route gives the link. The
 * entry shows the promo, whose button opens the application: it offers the client's stock market
 * and derivatives accounts apart (the server's accounts, the brokerage agreement given a
 * derivatives account here); the stock market dialog lists the two stock market accounts, the IIS
 * is chosen (the dialog opened again marks it), and with a nickname and the terms accepted the
 * application is sent and the success screen shows. The app's send makes no request (it waits five
 * seconds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class BpiApplicationBackendTest {

    private val backend = PinBackend { server ->
        server.state.list("agreements").getJSONObject(0).getJSONArray("accounts")
            .put(JSONObject("""{"id": "4100001-FO", "market": "FORTS", "currencies": ["RUB"]}"""))
    }

    @After
    fun stop() {
        backend.stop()
        // a test in a sandbox of its own puts in its own key store provider when the app starts
        java.security.Security.removeProvider("AndroidKeyStore")
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: FragmentActivity, name: String): Fragment =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null && it.isResumed } }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <V : View> find(view: View, type: Class<V>): V? = if (type.isInstance(view)) type.cast(view) else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    /** The list's rows, bound by its adapter (the dialog's list may get no height here). */
    private fun rows(list: RecyclerView): List<View> {
        if (list.childCount > 0) return (0 until list.childCount).map(list::getChildAt)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    private fun dialog(activity: FragmentActivity): View = backend.waitFor {
        (fragments(activity.supportFragmentManager).lastOrNull { it is DialogFragment && it.isResumed && it.javaClass.simpleName == "BpiChooseAccountDialog" } as DialogFragment?)?.dialog?.window?.decorView
    }

    /** The rows of the account dialog that shows, once the server's accounts fill it. */
    private fun accounts(activity: FragmentActivity): List<View> = backend.waitFor {
        dialog(activity).findViewById<RecyclerView>(R.id.recycler)!!.takeIf { it.adapter!!.itemCount > 0 }?.let(::rows)?.takeIf { rows -> rows.none { texts(it).isEmpty() } }
    }

    private fun choose(activity: FragmentActivity) = dialog(activity).findViewById<View>(R.id.chooseAccountButton)!!.performClick()

    @Test
    fun theApplicationOffersTheServersAccountsAndIsSent() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the link's route: the entry, which puts the promo in its place
        val screen = (activity.deeplinkRouter.resolve(Uri.parse("brokerapp://bpi")) as NavigationUnit.Screen).screen
        assertEquals(BpiEntryScreen.instance, screen)
        CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragments(activity.supportFragmentManager).last { it.view != null }), screen)
        shown(activity, "BpiPromoFragment").requireView().findViewById<View>(R.id.bpi_promo_button)!!.performClick()

        // the application: a button for each market the server's accounts are on
        val application = shown(activity, "BpiApplicationFragment").requireView()
        val stockButton = application.findViewById<TextView>(R.id.chooser_account_button1)!!
        backend.waitUntil { stockButton.isShown && application.findViewById<View>(R.id.chooser_account_button2)!!.isShown }
        stockButton.performClick()

        // the stock market dialog lists the stock market accounts alone; the IIS is chosen
        var rows = accounts(activity)
        assertEquals(listOf(setOf("Брокерский счёт", "Счёт брокерский: 4100001"), setOf("ИИС", "Счёт ИИС: 4100002")),
            rows.map { row -> texts(row).filter { it.isNotEmpty() }.toSet() })
        assertEquals(listOf(false, false), rows.map { (it as DesignCheckableField).isChecked })
        rows[1].performClick()
        choose(activity)
        backend.waitUntil { stockButton.text.toString() == "ИИС" }
        // opened again, the dialog marks the account chosen
        stockButton.performClick()
        rows = accounts(activity)
        assertEquals(listOf(false, true), rows.map { (it as DesignCheckableField).isChecked })
        choose(activity)
        ShadowLooper.idleMainLooper()
        assertEquals("ИИС", stockButton.text.toString())

        // a nickname and the terms accepted let the application go
        val send = application.findViewById<View>(R.id.send_application_button)!!
        assertTrue(!send.isEnabled)
        find(application.findViewById(R.id.nickname_input_field)!!, EditText::class.java)!!.setText("Инвестор")
        find(application.findViewById(R.id.aggrement)!!, CompoundButton::class.java)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(send.isEnabled)
        send.performClick()

        val success = shown(activity, "BpiSuccessFragment").requireView()
        assertTrue(texts(success).containsAll(listOf("Заявка отправлена", "Готово")))
        assertTrue(backend.server.log().any { "portfolio/account/get_all" in it })
    }

    // a sandbox of its own (the config differs): the app's environment keeps the server address that it read first
    @Test
    @Config(instrumentedPackages = ["inv.feature.bpi"])
    fun theAccountChooserShowsItsErrorWhenTheServerFailsTheAccounts() {
        // an account with no market or currencies: the server answers every accounts call with 500
        backend.server.state.list("agreements").getJSONObject(0).getJSONArray("accounts").put(JSONObject("""{"id": "4100001-XX"}"""))
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragments(activity.supportFragmentManager).last { it.view != null }), BpiEntryScreen.instance)
        shown(activity, "BpiPromoFragment").requireView().findViewById<View>(R.id.bpi_promo_button)!!.performClick()

        // the application gets no accounts; the stock market chooser opened on it asks again and shows its error, not the list
        CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(shown(activity, "BpiApplicationFragment")), BpiChooseAccountScreen(MarketType.FM, ""))
        val error = backend.waitFor { dialog(activity).findViewById<View>(R.id.error)!!.takeIf { it.isShown } }
        assertTrue(texts(error).contains(activity.getString(R.string.bpi_account_error_title)))
        assertTrue(!dialog(activity).findViewById<View>(R.id.chooseAccountButton)!!.isShown)
        assertTrue(backend.server.log().any { "portfolio/account/get_all -> 500" in it })
    }
}
