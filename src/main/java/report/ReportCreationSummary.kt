/*
 * Gathers the creation data and the user's current choices of account, security, instrument,
 * interval, letter option and report type into one value.
 */
package report

import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoAcc
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoSec
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo

data class ReportCreationSummary(
    val creationData: ReportCreationData,
    val selectedDepoAcc: DepoAcc?,
    val selectedSecInfo: SecInfo?,
    val selectedDepoSec: DepoSec?,
    val selectedInstrument: InstrumentState,
    val selectedInterval: TimeSpan?,
    val isLetterSelected: Boolean,
    val reportType: ReportType
)
