/*
 * Detail item for one financial indicator row: value and delta, each as number, message and value
 * type, plus section, system name, source, ticker, ISIN and a clickable flag.
 */
package indicators

import ralverel.data.SectionData
import inv.feature.infoservice.finindicators.api.domain.model.FinancialIndicatorSource
import inv.feature.infoservice.finindicators.api.domain.model.ValueType
import java.math.BigDecimal

data class IndicatorValueViewState(
    val name: String,
    val description: String?,
    val value: BigDecimal?,
    val valueMessage: String?,
    val type: ValueType?,
    val deltaValue: BigDecimal?,
    val deltaValueMessage: String?,
    val deltaValueType: ValueType?,
    val sectionData: SectionData,
    val systemName: String,
    val isClickable: Boolean,
    val source: FinancialIndicatorSource,
    val isin: String,
    val ticker: String,
) : DetailItem
