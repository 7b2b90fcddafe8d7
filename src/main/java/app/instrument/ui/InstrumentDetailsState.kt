/*
 * Groups an instrument's descriptive data: its type family, the company's name, logo, sector and
 * optional profile, its ISIN, trading requirement, exchange type and schedule text, compared by
 * value as a data class.
 */
package app.instrument.ui

import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.overview.presentation.model.ExchangeType
import inv.feature.instrument.overview.presentation.model.InstrumentRequirement

data class InstrumentDetailsState(
    val instrumentTypeFamily: InstrumentTypeFamily,
    val companyName: String,
    val companyLogo: String,
    val companySector: String,
    val companyProfileModel: CompanyProfileModel?,
    val isin: String,
    val instrumentRequirement: InstrumentRequirement,
    val exchangeType: ExchangeType,
    val schedule: String
)
