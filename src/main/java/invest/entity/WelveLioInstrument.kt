/*
 * Describes the instrument an idea refers to. Ticker, class code, logo, type and name are
 * required, while ISIN, sector, qualification flag and survey code may be null.
 */
package invest.entity

import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType

data class WelveLioInstrument(
    val ticker: String,
    val classCode: String,
    val isin: String?,
    val logoUrl: String,
    val instrumentType: InvestIdeaInstrumentType,
    val instrumentName: String,
    val sectorName: String?,
    val isQualified: Boolean?,
    val surveyCode: String?
)
