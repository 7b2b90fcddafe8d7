/*
 * Groups one instrument's ISIN and ticker with its source, screen sections, analysts, instrument
 * recommendations and indicators.
 */
package ralverel.data

import inv.feature.infoservice.finindicators.api.domain.model.FinancialIndicatorSource

data class FinancialIndicator(
    val isin: String,
    val ticker: String,
    val source: FinancialIndicatorSource,
    val screenSections: List<SectionData>,
    val analysts: List<Analyst>,
    val instruments: List<InstrumentIndicator>,
    val indicators: List<Indicator>
)
