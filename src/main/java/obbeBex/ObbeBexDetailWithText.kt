/*
 * Pairs an agreement and its margin status with its detail parameters in text form.
 */
package obbeBex

import inv.feature.margintrade.detail.impl.domain.model.MarginStatus

data class ObbeBexDetailWithText(
    val agreement: String,
    val status: MarginStatus,
    val parameters: ObbeBexDetailParametersWithText
)
