/*
 * One indicator within a section: its priority there, names, period, estimate flag, a nullable
 * value with message and type, and an optional chart value and type.
 */
package ralverel.data

import inv.feature.infoservice.finindicators.api.domain.model.ValueType

import java.math.BigDecimal

data class Indicator(
    val section: SectionData,
    val priorityInSection: Int,
    val systemName: String,
    val indicatorName: String,
    val description: String?,
    val period: String,
    val isEstimate: Boolean,
    val value: BigDecimal?,
    val valueMessage: String,
    val type: ValueType,
    val chartValue: BigDecimal?,
    val chartType: ValueType?,
)
