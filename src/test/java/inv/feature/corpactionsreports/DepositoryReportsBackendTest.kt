package inv.feature.corpactionsreports

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.instrument.model2.TimeSpan
import app.ui.layout.ReportsChooseDateBinding
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.corpactionsreports.impl.presentation.creation.ReportCreationFragment
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.ReportsChooseDateDialogFragment
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import inv.design.view.button.DesignLoadingButton
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.pellalor.nova.components.valueselect.DesignValueSelectRichField

/**
 * Ordering a depository report (job I2) against the stand-in server, from the start on a saved
 * session logged in with the PIN: brokerapp://corpactionsreports lists the report types and the data
 * file's executed order; the date report's form shows the server's price, the IIS is picked in the
 * account dialog (its depository account follows) and a day on the calendar; confirmed, the result
 * screen shows the order in progress, its done button leads to the profile tab, and the server keeps
 * the order for the IIS's depository account and that day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class DepositoryReportsBackendTest {

    private val backend = PinBackend()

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

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View) =
        views(view).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString().replace('\u00a0', ' ').replace('\u202f', ' ') }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 4000)
    }

    /** Taps the row that shows [text]: the nearest clickable view around it ([root] laid out here unless [laidOut]). */
    private fun tap(root: View, text: String, laidOut: Boolean = false) {
        var view: View? = backend.waitFor { if (!laidOut) layOut(root); views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text } }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private fun field(root: View, label: Int) =
        views(root).filterIsInstance<DesignValueSelectRichField>().single { it.labelTextView.text.toString() == root.context.getString(label) }

    /**
     * Runs [action], failing the case if it has not returned in 10 s. Robolectric's @Test(timeout)
     * only interrupts the test's thread, which a busy loop never notices, so the watchdog stops it.
     */
    private fun withinTenSeconds(action: () -> Unit) {
        val test = Thread.currentThread()
        val watchdog = Executors.newSingleThreadScheduledExecutor()
        @Suppress("DEPRECATION")
        watchdog.schedule({ test.stop() }, 10, TimeUnit.SECONDS)
        try {
            action()
        } catch (e: ThreadDeath) {
            throw AssertionError("still running after 10 s")
        } finally {
            watchdog.shutdownNow()
        }
    }

    @Test
    fun aReportOrderedIsKeptAndListed() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://corpactionsreports")
        val main = shown(activity, "VelnoTroReportsMainFragment").requireView()
        backend.waitUntil { texts(main).containsAll(listOf("1 декабря 2025", "Выписка по счёту депо на дату")) }
        // the history's filters: the date report type only, accepted, reload the list: the executed
        // period report goes and the filter's no-match text shows
        backend.waitFor { layOut(main); views(main).firstOrNull { it.id == R.id.icon && it.contentDescription == activity.getString(R.string.reports_main_history_header) } }.performClick()
        val filters = shown(activity, "ReportsFilterMainFragment").requireView()
        tap(filters, activity.getString(R.string.reports_main_filter_type_title))
        val types = shown(activity, "ReportTypeFilterDialog").requireView()
        tap(types, activity.getString(R.string.reports_depo_date_type_text), laidOut = true)
        types.findViewById<View>(R.id.btn_apply)!!.performClick()
        backend.waitUntil { filters.isShown }
        filters.findViewById<View>(R.id.btn_action)!!.performClick()
        val listed = shown(activity, "VelnoTroReportsMainFragment").requireView()
        backend.waitUntil { layOut(listed); texts(listed).let { activity.getString(R.string.reports_main_filter_error_title) in it && "1 декабря 2025" !in it } }
        tap(listed, activity.getString(R.string.reports_depo_date_type_text))

        val creation = shown(activity, "ReportCreationFragment") as ReportCreationFragment
        backend.waitUntil { creation.viewModel.report != null }
        layOut(creation.requireView())
        field(creation.requireView(), R.string.reports_creation_broker_account_hint).backgroundView.performClick()
        val accounts = shown(activity, "ReportsChooseAccountDialogFragment")
        val list = views(accounts.requireView()).filterIsInstance<RecyclerView>().first()
        val row = backend.waitFor {
            layOut(list)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "ИИС" in texts(it) }
        }
        row.performClick()
        backend.waitUntil { creation.viewModel.report!!.summary.selectedDepoAcc?.details?.contractNum == "4100002" }

        layOut(creation.requireView())
        field(creation.requireView(), R.string.reports_creation_date_hint).backgroundView.performClick()
        val moscow = ZoneId.of("Europe/Moscow")
        val day = LocalDate.now(moscow).minusDays(10)
        val calendar = (shown(activity, "ReportsChooseDateDialogFragment") as ReportsChooseDateDialogFragment).binding
        calendar.calendarPicker.adapter!!.selectDay(day.atTime(12, 0).atZone(moscow).toInstant().toEpochMilli())
        calendar.btnSave.performClick()
        backend.waitUntil { creation.viewModel.report!!.summary.selectedInterval != null }
        layOut(creation.requireView())
        assertTrue(texts(creation.requireView()).containsAll(listOf("150 ₽", "4100002 ИИС", "D-4100002 OWNER", "Брокерский счёт", "Счёт депо")))
        creation.requireView().findViewById<View>(R.id.btn_action)!!.performClick()

        val confirmation = shown(activity, "ReportConfirmationFragment").requireView()
        backend.waitUntil { confirmation.findViewById<View>(R.id.buttons_container)!!.isShown }
        layOut(confirmation)
        // The confirm button loads on into the result screen (its animators repeat each other until
        // stopLoading, which only the error branch calls), and Robolectric's choreographer, unpaused,
        // runs each frame at once by moving the clock a frame on: the looper would never idle. Paused,
        // frames wait for the clock, which each wait below moves on by one frame.
        ShadowChoreographer.setPaused(true)
        views(confirmation).filterIsInstance<DesignLoadingButton>().single { it.id == R.id.btn_action }.button.performClick()
        val result = shown(activity, "ReportResultFragment").requireView()
        layOut(result)
        val date = day.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("ru")))
        assertTrue(texts(result).containsAll(listOf("В работе", "150 ₽", "4100002", "D-4100002 OWNER", "00 MAIN", date)))
        // done: back to the profile tab's first screen
        result.findViewById<View>(R.id.btn_action)!!.performClick()
        backend.waitUntil { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); backend.fragments(activity) == listOf("ConveyFragment", "ProfileFragment") }

        val orders = backend.server.state.`object`("depoReports").getJSONArray("orders")
        val order = orders.getJSONObject(1)
        assertEquals(listOf("AccountsRC91", "4100002", "D-4100002", day.toString(), "PROCESSING"),
            listOf("type", "agreement", "depoAccount", "start", "status").map { order.getString(it) })
    }

    // a sandbox of its own (the config differs): the app's environment keeps the server address that it read first
    @Test
    @Config(instrumentedPackages = ["ui.calendarpicker"])
    fun theReopenedCalendarStillTakesADayAfterATapOnItsLastMonthsFirstDay() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        openLink(activity, "brokerapp://corpactionsreports")
        tap(shown(activity, "VelnoTroReportsMainFragment").requireView(), activity.getString(R.string.reports_depo_date_type_text))
        val creation = shown(activity, "ReportCreationFragment") as ReportCreationFragment
        backend.waitUntil { creation.viewModel.report != null }
        fun calendar(): ReportsChooseDateBinding {
            layOut(creation.requireView())
            field(creation.requireView(), R.string.reports_creation_date_hint).backgroundView.performClick()
            return (shown(activity, "ReportsChooseDateDialogFragment") as ReportsChooseDateDialogFragment).binding
        }
        val moscow = ZoneId.of("Europe/Moscow")
        val today = LocalDate.now(moscow)
        val first = calendar()
        first.calendarPicker.adapter!!.selectDay(today.minusMonths(3).atTime(12, 0).atZone(moscow).toInstant().toEpochMilli())
        first.btnSave.performClick()
        backend.waitUntil { creation.viewModel.report!!.summary.selectedInterval != null && !first.root.isAttachedToWindow }

        // reopened on that day's month, the calendar's last month is the current one
        val reopened = calendar()
        withinTenSeconds { reopened.calendarPicker.adapter!!.selectDay(today.withDayOfMonth(1).atStartOfDay(moscow).toInstant().toEpochMilli()) }
        val day = today.minusMonths(1)
        reopened.calendarPicker.adapter!!.selectDay(day.atTime(12, 0).atZone(moscow).toInstant().toEpochMilli())
        reopened.btnSave.performClick()
        backend.waitUntil { creation.viewModel.report!!.summary.selectedInterval == TimeSpan.Date2(day.atStartOfDay(moscow).toInstant().toEpochMilli()) }
    }
}
