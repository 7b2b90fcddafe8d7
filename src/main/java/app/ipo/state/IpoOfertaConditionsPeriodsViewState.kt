/*
 * Pairs a period string with a nullable active flag, so isActive has three cases: true, false or
 * null.
 */
package app.ipo.state

data class IpoOfertaConditionsPeriodsViewState(
    val isActive: Boolean?,
    val period: String,
)
