package report

import app.money2.Money2
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoAcc

/**
 * Holds a contract's depository accounts and the report price for creating reports.
 */
data class ReportCreationData(
    val brokContractDepoAcc: List<DepoAcc>,
    val reportPrice: Money2,
)
