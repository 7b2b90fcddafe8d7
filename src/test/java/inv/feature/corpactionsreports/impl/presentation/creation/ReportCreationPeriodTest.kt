/*
 * Drives the period report's creation flow through the navigator without a server: the reports API
 * in the feature's Koin scope is replaced by a proxy that answers the price and contracts calls, a
 * bare activity hosts a ConveyFragment, and a navigation state holding only the creation screen is
 * bound to it. openCalendar then taps from the form's period field to the period sheet and on to
 * its custom calendar screen, polling the main looper between steps, and returns that screen's
 * binding. Each test calls openCalendar first, since it also sets the convey field that shown()
 * reads, then picks dates on the picker and saves.
 */
package inv.feature.corpactionsreports.impl.presentation.creation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.instrument.model2.TimeSpan
import app.navigation3.NavStateBuilder
import app.navigation4.BatchNavReducer
import app.navigation4.RootNavReducer
import app.ui.layout.ReportsChoosePeriodBinding
import inv.convey.ConveyBinder
import inv.convey.ConveyFragment
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportContractsResponse
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportCostsResponse
import inv.feature.corpactionsreports.impl.databinding.ReportsChoosePeriodBottomSheetBinding
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.presentation.ReportCreationScreen
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.ReportsChoosePeriodDialogFragment
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.ReportsChoosePeriodFragment
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import reports.api.DepositoryReportsApi
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import ru.pellalor.nova.components.valueselect.DesignValueSelectRichField
import unnamed.CommonUtils2

/**
 * Choosing a depository report's period (job I2) as the navigator shows the screens: the creation
 * screen's period field opens the period sheet, its custom period opens the calendar, and the
 * range picked there and saved comes back into the report being filled in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ReportCreationPeriodTest {

    /**
     * Set by openCalendar; shown() reads its child fragments, so nothing may call shown() before
     * openCalendar has run.
     */
    private lateinit var convey: ConveyFragment

    /**
     * Runs the main looper's pending tasks and then checks [until], sleeping 20 ms between passes
     * so work finishing on other threads can post back; after 30 s (30_000_000_000 ns) it fails
     * with "timed out".
     */
    private fun idle(until: () -> Boolean) {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (until()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    /**
     * Looks only at convey's direct child fragments, not nested ones, and gives null when none is
     * of type T, which both the waits and the closing checks rely on.
     */
    private inline fun <reified T> shown(): T? = convey.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Depth-first list of the view and all its descendants, the view itself first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Opens the creation screen for a period report and, from its period field, the period sheet and
     * its custom period's calendar screen, as a user's taps do.
     */
    private fun openCalendar(): ReportsChoosePeriodBinding {
        // The app starts first so that Koin's global context exists before the feature's scope is
        // fetched from it.
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), VelnoTroReportsDi.INSTANCE).scope
        // Only getReportCosts and getBrokerageContracts are answered (a price of 150 RUB and one
        // contract with one depository account); any other method name fails the test with that
        // name.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DepositoryReportsApi::class.java)) { _, method, _ ->
            when (method.name) {
                "getReportCosts" -> ReportCostsResponse(0, null,
                    ReportCostsResponse.ReportPrice("AccountsRC92", VelnoTroPrice(BigDecimal("150"), "RUB")),
                    listOf(ReportCostsResponse.BalanceCheckResults("40817", true)))
                "getBrokerageContracts" -> ReportContractsResponse(0, null, listOf(ReportContractsResponse.BrokContractDepoAcc(
                    "40817", "Брокерский", listOf(ReportContractsResponse.DepoAccSecInfo("OWNER", "4000XYZ", emptyList<DepoSec>())), "Москва")))
                else -> error("unexpected call ${method.name}")
            }
        } as DepositoryReportsApi)
        // The theme is set before setup() runs onCreate, so the screens inflate with the app's
        // light theme.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme_Light) }.setup().get()
        convey = ConveyFragment()
        // commitNow attaches convey synchronously, so its child fragment manager exists before the
        // navigator is bound to it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, convey).commitNow()
        // One stack, id 100, whose only screen is the creation form for a period report.
        val state = NavStateBuilder().also { builder ->
            builder.addStack(100) { it.addScreen(ReportCreationScreen(ReportType.DEPO_REPORT_PERIOD)) }
        }.build()
        ConveyBinder.bind(convey, BatchNavReducer(RootNavReducer(0)), state)
        // The form is usable only once its view model has built the report from the proxy's
        // answers.
        idle { shown<ReportCreationFragment>()?.viewModel?.report != null }
        val creation = shown<ReportCreationFragment>()!!
        val periodHint = activity.getString(R.string.reports_creation_period_hint)

        // the period field of the creation form opens the period sheet
        creation.requireView().measure(0, 0)
        // Measured unconstrained and placed on a 1080 by 4000 box so the form's fields are laid
        // out before one is clicked.
        creation.requireView().layout(0, 0, 1080, 4000)
        // single() fails unless exactly one field carries the period label.
        views(creation.requireView()).filterIsInstance<DesignValueSelectRichField>()
            .single { it.labelTextView.text.toString() == periodHint }.backgroundView.performClick()
        idle { shown<ReportsChoosePeriodDialogFragment>()?.view != null }
        // its custom period opens the calendar screen
        ReportsChoosePeriodBottomSheetBinding.bind(shown<ReportsChoosePeriodDialogFragment>()!!.requireView()).customPeriod.performClick()
        idle { shown<ReportsChoosePeriodFragment>()?.view != null }
        // Binding to the calendar screen's view gives the tests its picker and save button.
        return ReportsChoosePeriodBinding.bind(shown<ReportsChoosePeriodFragment>()!!.requireView())
    }

    @Test
    fun aRangeSavedOnTheCalendarBecomesTheReportsPeriod() {
        val calendar = openCalendar()
        val moscow = ZoneId.of("Europe/Moscow")
        // Both ends are the start of a Moscow day, 20 and 5 days back, so the expected span can be
        // compared to the millisecond.
        val start = LocalDate.now(moscow).minusDays(20).atStartOfDay(moscow).toInstant().toEpochMilli()
        val end = LocalDate.now(moscow).minusDays(5).atStartOfDay(moscow).toInstant().toEpochMilli()
        // The first pick sets the start and the second the end, as the Period2(start, end)
        // expected below bears out.
        calendar.calendarPicker.setSelectedDate(start)
        calendar.calendarPicker.setSelectedDate(end)
        calendar.btnSave.performClick()
        // Saving navigates back, so the calendar screen leaving convey marks the save as done.
        idle { shown<ReportsChoosePeriodFragment>() == null }

        assertEquals(TimeSpan.Period2(start, end), shown<ReportCreationFragment>()!!.viewModel.report!!.summary.selectedInterval)
    }

    @Test
    fun savingWithOnlyTheStartChosenKeepsTheCalendarOpen() {
        val calendar = openCalendar()
        val moscow = ZoneId.of("Europe/Moscow")
        // Only a start is picked, so the range has no end when saved.
        calendar.calendarPicker.setSelectedDate(LocalDate.now(moscow).minusDays(20).atStartOfDay(moscow).toInstant().toEpochMilli())
        calendar.btnSave.performClick()
        // A single pass of the looper, so the check sees the screen right after the save.
        ShadowLooper.idleMainLooper()

        // a warning shows over the calendar, which stays open
        assertNotNull(shown<ReportsChoosePeriodFragment>())
    }
}
