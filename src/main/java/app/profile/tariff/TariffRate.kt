package app.profile.tariff

/**
 * value is required; minValue and maxValue are optional, and their order is unchecked.
 */
data class TariffRate(
    val value: UnitValue,
    val minValue: UnitValue?,
    val maxValue: UnitValue?,
) {
    /** The rate itself: [value]. */
    val amount: UnitValue get() = value
}
