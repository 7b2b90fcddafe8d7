/*
 * Combines optional minimum and maximum volumes with a required tariff rate and period type.
 */
package app.profile.tariff

data class ValueVolume(
    val minVolume: UnitValue?,
    val maxVolume: UnitValue?,
    val tariffRate: TariffRate,
    val volumePeriodType: String,
)
