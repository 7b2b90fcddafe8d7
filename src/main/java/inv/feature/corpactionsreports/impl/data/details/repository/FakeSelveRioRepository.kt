/*
 * Implements PageFetcher with no network call: each fetch waits, then returns one fixed
 * ReportDetails in which only the order status changes, picked at random between executed and
 * declined.
 */
package inv.feature.corpactionsreports.impl.data.details.repository

import app.files.PageFetcher
import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import app.money2.Money2
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoSec
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo
import java.math.BigDecimal
import java.util.Currency
import java.util.Random
import kotlinx.coroutines.delay
import report2.ReportDetails

/**
 * Stub repository: returns fixed report details with a randomly chosen final status.
 */
internal class FakeSelveRioRepository : PageFetcher {

    /**
     * Fixed at true with no constructor parameter to change it, so every fetch pauses before
     * answering.
     */
    private val withDelay: Boolean = true

    /**
     * Built once per instance and never modified; fetch returns copies with orderStatus replaced,
     * so this shared template stays as built.
     */
    private val details = ReportDetails(
        orderId = "1",
        declineReason = "Причина",
        reportType = ReportType.DEPO_REPORT_DATE,
        ReportStatus.IN_PROGRESS,
        "4F67GFG",
        secInfo = SecInfo(
            "Владелец – клиент",
            "862504711502",
            emptyList()
        ),
        depoSec = DepoSec(
            "Основной",
            "123456"
        ),
        interval = TimeSpan.Date2(1680307200000L),
        instrument = InstrumentState.Instrument("Русгидро", "isin"),
        isOrderLetter = true,
        postAddress = "г. Москва ул. Ленина 22",
        reportPrice = Money2(BigDecimal(100), Currency.getInstance("RUB")),
        ecmId = "{FF8D323A-88B1-420C-95C0-9D145E38262B}"
    )

    /**
     * The uid argument is ignored, so any value, empty included, gives the same details.
     */
    override suspend fun fetch(uid: String): ReportDetails {
        // delay suspends the coroutine for two seconds instead of blocking the thread.
        if (withDelay) delay(2000)
        // A fresh Random on each call; nextBoolean gives each status roughly even odds, so two
        // fetches of the same uid can return different statuses.
        val status = if (Random().nextBoolean()) ReportStatus.EXECUTED else ReportStatus.DECLINED
        return details.copy(orderStatus = status)
    }
}
