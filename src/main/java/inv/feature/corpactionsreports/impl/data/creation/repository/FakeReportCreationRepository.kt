/*
 * Implements MelteNorReportsRepository without calling any API. It keeps three hard-coded
 * brokerage account records and writes submitted report summaries to the shared ReportStorage.
 * Cost queries get a fixed zero-ruble answer after a two-second delay. Contract loading checks the
 * same storage first, so the call waits and writes the built list back only when the storage holds
 * no contracts.
 */
package inv.feature.corpactionsreports.impl.data.creation.repository

import app.money2.Money2
import app.reports2.ReportStorage
import meltenor.reports.MelteNorReportsRepository
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoSec
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo
import kotlinx.coroutines.delay
import report.ReportCosts
import report.ReportCreationSummary
import java.math.BigDecimal
import java.util.Currency

internal class FakeReportCreationRepository(
    private val cache: ReportStorage,
) : MelteNorReportsRepository {

    /**
     * The first account holds two securities accounts with three and two depository sections. Its
     * code "4Z018" is the one that loadReport marks as passing the balance check.
     */
    private val firstAccount = ReportBrokerageContracts.ReportAccDetails(
        "4Z018",
        "",
        listOf(
            SecInfo(
                "Торговый счет – владелец",
                "112233",
                listOf(
                    DepoSec("Основной", "1"),
                    DepoSec("Рез", "2"),
                    DepoSec("Рез", "3"),
                )
            ),
            SecInfo(
                "Владелец – клиент",
                "112232",
                listOf(
                    DepoSec("Основной", "4"),
                    DepoSec("Рез", "5"),
                )
            )
        ),
        "г. Москва ул. Ленина 22"
    )
    /**
     * This account's code "4Z019" gets a failing balance check result in loadReport. One of its
     * securities accounts and its last field are left empty.
     */
    private val secondAccount = ReportBrokerageContracts.ReportAccDetails(
        "4Z019",
        "",
        listOf(
            SecInfo(
                "Торговый счет – владелец",
                "223311",
                listOf(
                    DepoSec("Основной", "6"),
                    DepoSec("Рез", "7"),
                    DepoSec("Рез", "8"),
                )
            ),
            SecInfo(
                "",
                "223312",
                listOf(
                    DepoSec("Основной", "9"),
                    DepoSec("Рез", "10"),
                    DepoSec("Рез", "11"),
                )
            ),
        ),
        ""
    )
    /**
     * This is the only account with a non-empty second field. It includes a securities account
     * with an empty depository list, and loadReport returns no balance check result for its code.
     */
    private val brokerAccount = ReportBrokerageContracts.ReportAccDetails(
        "4Z020",
        "Брокерский счет",
        listOf(
            SecInfo(
                "",
                "332211",
                listOf(
                    DepoSec("Основной", "12"),
                )
            ),
            SecInfo(
                "Владелец – клиент",
                "332212",
                listOf(
                )
            ),
        ),
        "г. Лос Сантос ул. CJ-я 22"
    )

    override fun requestReport(data: ReportCreationSummary) {
        cache.setCreationSummary(data)
    }

    /**
     * The type argument is ignored, so every call returns the same zero RUB price and the same two
     * balance check entries.
     */
    override suspend fun loadReport(type: ReportType): ReportCosts {
        // Simulated network latency
        delay(2000)
        return ReportCosts(
            Money2(BigDecimal.ZERO, Currency.getInstance("RUB")),
            balanceCheckResults = listOf(
                ReportCosts.BalanceCheckResults("4Z018", true),
                ReportCosts.BalanceCheckResults("4Z019", false)
            )
        )
    }

    /**
     * forceUpdate is ignored, so stored contracts are returned even when it is true. The list is
     * built on every call but is stored only when the cache is empty.
     */
    override suspend fun loadBrokerageContracts(forceUpdate: Boolean): ReportBrokerageContracts {
        val reportBrokerageContracts = ReportBrokerageContracts(listOf(
            firstAccount,
            secondAccount,
            brokerAccount,
        ))

        val contracts = cache.getContracts()

        if (contracts != null) {
            return contracts
        }
        // The delay happens only on a cache miss, so later calls return at once.
        delay(2000)
        cache.setContracts(reportBrokerageContracts)

        return reportBrokerageContracts
    }
}
