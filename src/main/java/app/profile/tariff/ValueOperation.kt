package app.profile.tariff

/**
 * Single-field wrapper; equality and hashing come from the wrapped UnitValue.
 */
data class ValueOperation(
    val value: UnitValue
) {
    /** The fee itself: the wrapped value. */
    val amount: UnitValue get() = value
}
