package inv.feature.dcm.initial.info.impl.presentation.actual.participation.models

/** Which of the two participation inputs the user types into: the sum or the number of bonds. */
enum class InputType {
    SUM_INPUT,
    AMOUNT_INPUT
}
