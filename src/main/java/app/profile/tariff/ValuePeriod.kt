/*
 * Wraps exactly one UnitValue, with no other fields.
 */
package app.profile.tariff

data class ValuePeriod(
    val value: UnitValue
)
