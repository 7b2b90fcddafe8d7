/*
 * @JvmField makes value a plain public field for Java callers, with no getter.
 */
package app.selection

import inv.feature.infoservice.sollevel.api.domain.model.IndicatorExtendedType

data class IndicatorExtended(
    val name: String,
    @JvmField
    val value: String?,
    val type: IndicatorExtendedType,
    val period: String,
    val isEstimate: Boolean,
)
