/*
 * Immutable period string with a nullable isActive flag, so its active state can be unknown.
 */
package ipo.model

data class IpoOfertaConditionsPeriodsModel(
    val isActive: Boolean?,
    val period: String
)
