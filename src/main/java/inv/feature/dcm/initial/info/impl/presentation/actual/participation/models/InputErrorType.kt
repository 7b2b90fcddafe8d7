package inv.feature.dcm.initial.info.impl.presentation.actual.participation.models

/** The check result of the participation input. */
enum class InputErrorType {
    NO_ERROR,
    NOT_ENOUGH_MONEY,
    TOO_SMALL_AMOUNT
}
