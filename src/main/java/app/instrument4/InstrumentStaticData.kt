/*
 * Immutable record of an instrument's fixed attributes; bond parameters, company data and the
 * qualified flag may each be null.
 */
package app.instrument4

import app.instrument.InstrumentId
import java.time.Period

data class InstrumentStaticData(
    val instrumentId: InstrumentId,
    val isin: String,
    val exchange: String,
    val name: String,
    val mainTypeName: String,
    val typeName: String,
    val bondParams: BondParams?,
    val companyData: CompanyData?,
    val isActiveForTrade: Boolean,
    val isQualified: Boolean?,
    val surveyCode: String
) {
    /**
     * The redemption period is itself nullable, so a present BondParams does not guarantee a known
     * period.
     */
    data class BondParams(val daysToRedemption: Period?)
    data class CompanyData(val logoUrlSmall: String, val basicName: String, val officialName: String)
}
