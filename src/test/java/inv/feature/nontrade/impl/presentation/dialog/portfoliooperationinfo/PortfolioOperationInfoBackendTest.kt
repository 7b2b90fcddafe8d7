/*
 * The PinBackend block edits the server's state before the app starts. It marks today in Moscow as
 * an extra day off for money operations, sets the morning hours of three operation kinds, and
 * switches the operation form on in the "BririTia" domain. The test then runs in UTC. It logs in,
 * opens the withdrawal from the operations menu, scrolls to its hours, taps them and reads the
 * dialog. Each check expects the Moscow hours moved three hours earlier.
 */
package inv.feature.nontrade.impl.presentation.dialog.portfoliooperationinfo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject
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
 * The operation hours dialog (jobs H1-H3) against the stand-in server: on a day that the server's
 * calendar takes off for money operations, the withdrawal form (the operation form: static config's
 * `newWithdraw` off, `newOperations` on) shows the withdrawal's hours; a tap on them opens the
 * dialog with the server's morning hours of top-up, transfer and withdrawal, Moscow times shown in
 * the device zone (UTC here), and "got it" closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class PortfolioOperationInfoBackendTest {

    /**
     * Saved when the test instance is built, before the test switches to UTC, so stop can restore
     * it for later tests.
     */
    private val zone: TimeZone = TimeZone.getDefault()

    private val backend = PinBackend { server ->
        val calendar = server.state.`object`("calendar")
        // Today is taken in the Moscow zone rather than the device zone, so the day off matches
        // Moscow's date even when UTC's date differs.
        calendar.getJSONObject("date").getJSONObject("non_trading_operations").put("extra_days_off",
            JSONArray().put(LocalDate.now(ZoneId.of("Europe/Moscow")).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))))
        val hours = calendar.getJSONObject("time").getJSONObject("non-trading_operations")
        // For example, the withdrawal's 10:15 to 19:45 in Moscow (UTC+3) shows as 07:15 to 16:45
        // in UTC.
        mapOf("adding_funds" to ("09:00" to "20:00"), "transfer_between_accounts" to ("08:30" to "21:00"),
            "withdrawal_requests" to ("10:15" to "19:45")).forEach { (name, time) ->
            hours.getJSONObject(name).put("morning", JSONObject().put("open", time.first).put("close", time.second))
        }
        val domains = server.state.`object`("staticConfig").getJSONArray("domains")
        // first throws if the domain or the newWithdraw toggle is missing, which fails the setup.
        val toggles = (0 until domains.length()).map { domains.getJSONObject(it) }.first { it.getString("name") == "BririTia" }.getJSONArray("featureToggles")
        (0 until toggles.length()).map { toggles.getJSONObject(it) }.first { it.getString("name") == "newWithdraw" }.put("enabled", false)
        // newOperations is appended as a new entry rather than updated.
        toggles.put(JSONObject().put("name", "newOperations").put("enabled", true))
    }

    @After
    fun stop() {
        // The server is stopped first, and then the zone that the test changed is restored.
        backend.stop()
        TimeZone.setDefault(zone)
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Depth-first search that tests the view itself before its children and returns the first
     * match in child order.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    @Test
    fun theWithdrawalHoursOpenTheServersOperationHours() {
        // Set before login, so the app formats times in UTC from its start.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // Opens the operations menu for agreement 4100001 through its link.
        openLink(activity, "brokerapp://accountsOperationsDialog?agreementNumber=4100001")
        // Of the menu fragments whose view exists, lastOrNull takes the newest. Its third button
        // is the one that leads to the withdrawal form.
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == "AccountsOperationsDialogRedesigned" && it.view != null } }
            .requireView().findViewById<View>(R.id.button_third)!!.performClick()
        val title = activity.getString(R.string.briritia_withdraw_only_work_days)
        // Each retry scrolls the list that holds more than four items to its last position, so the
        // hours row gets bound. It then looks for a shown text that starts with the withdrawal
        // title.
        val hours = backend.waitFor {
            // The agreements' pager fills the list's height: the hours are further down.
            (find(activity.window.decorView) { it is RecyclerView && it.adapter!!.itemCount > 4 } as RecyclerView?)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            find(activity.window.decorView) { it is TextView && it.isShown && it.text.startsWith(title) } as TextView?
        }
        // The title, a newline, then the withdrawal's range in UTC, 07:15 to 16:45.
        assertEquals("$title\n" + activity.getString(R.string.briritia_from_to, "07:15", "16:45"), hours.text.toString())
        hours.performClick()

        // Waits for a dialog fragment whose view exists, taking the last one found.
        val dialog = backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it is PortfolioOperationInfoDialog && it.view != null } }
        // 09:00 to 20:00 becomes 06:00 to 17:00, and 08:30 to 21:00 becomes 05:30 to 18:00; the
        // withdrawal line repeats the form's range.
        assertEquals("Пополнение: с 06:00 до 17:00\nПеревод между счетами: с 05:30 до 18:00\nВывод: с 07:15 до 16:45",
            dialog.requireView().findViewById<TextView>(R.id.tv_description)!!.text.toString())
        dialog.requireView().findViewById<View>(R.id.bt_got_it)!!.performClick()
        // Polls until no dialog fragment is left, so the test fails if "got it" does not dismiss
        // it.
        backend.waitUntil { fragments(activity.supportFragmentManager).none { it is PortfolioOperationInfoDialog } }
    }
}
