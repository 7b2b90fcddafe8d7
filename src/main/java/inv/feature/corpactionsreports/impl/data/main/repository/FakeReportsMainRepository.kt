/*
 * Serves a fixed, in-memory list of report history items in place of a real source, while keeping
 * the hints in the shared ReportStorage. getItems and addItem read and rewrite the storage's
 * depoHints. loadItems waits two seconds and then builds the same four items on every call.
 */
package inv.feature.corpactionsreports.impl.data.main.repository

import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import app.reports.model.ReportHint
import app.reports.model.ReportHistoryItem
import app.reports2.ReportStorage
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.ReportType
import kotlinx.coroutines.delay
import reports.ReportItemSource
import java.time.LocalDateTime

class FakeReportsMainRepository(
   private val reportsStorage: ReportStorage
): ReportItemSource {

    /**
     * Template for every returned item: its orderDate is taken once when the repository is
     * constructed, so this first item keeps that time while the copies get a fresh now() on each
     * call.
     */
    private val sampleReport = ReportHistoryItem(
        status = ReportStatus.IN_PROGRESS,
        operationId = "operationId",
        orderDate = LocalDateTime.now(),
        interval = TimeSpan.Date2(1655632452000),
        instrument = InstrumentState.Instrument("Фосагро", "isin"),
        "4Z018",
        ReportType.DEPO_REPORT_DATE
    )

    /**
     * Always true, so every loadItems call pays the two-second delay.
     */
    private val demoMode = true


    override fun getItems(): List<ReportHint> {
        return reportsStorage.depoHints
    }

    /**
     * The refresh flag is ignored. The four items cover the IN_PROGRESS, DECLINED and EXECUTED
     * statuses, both Date2 and Period2 intervals, and an Empty instrument; any field not passed to
     * copy is taken from sampleReport.
     */
    override suspend fun loadItems(refresh: Boolean): List<ReportHistoryItem> {
        // Simulates network latency
        if (demoMode) delay(2000)
        return listOf(
        sampleReport,
            sampleReport.copy(
                ReportStatus.DECLINED,
                "operationId1",
                LocalDateTime.now().minusDays(1),
                TimeSpan.Date2(1653632452000),
                InstrumentState.Instrument("Сбер", "isin"),
                orderType = ReportType.DEPO_REPORT_PERIOD
            ),
            sampleReport.copy(
                ReportStatus.EXECUTED,
                "operationId2",
                LocalDateTime.now().minusDays(3),
                TimeSpan.Date2(1652632452000),
                InstrumentState.Instrument("Первая - Фонд Динамичный смарт", "isin"),
                orderType = ReportType.PAYOUT_REPORT
            ),
            sampleReport.copy(
                ReportStatus.IN_PROGRESS,
                "operationId3",
                LocalDateTime.now().minusDays(3),
                TimeSpan.Period2(1654154611000, 1662103411000),
                InstrumentState.Empty,
                orderType = ReportType.DEPO_REPORT_DATE
            )
        )
    }

    /**
     * Writes back depoHints without the given hint; a hint not in the storage leaves its contents
     * unchanged.
     */
    override fun addItem(hint: ReportHint) {
        reportsStorage.depoHints = reportsStorage.depoHints - hint
    }

}
