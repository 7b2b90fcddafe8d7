package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models

/**
 * What a checked number input holds: nothing yet (DEFAULT), less than its minimum (MIN_ERROR),
 * more than its maximum (MAX_ERROR), or a value within its range (NO_ERROR).
 */
enum class InputState {
    DEFAULT,
    MIN_ERROR,
    MAX_ERROR,
    NO_ERROR
}
