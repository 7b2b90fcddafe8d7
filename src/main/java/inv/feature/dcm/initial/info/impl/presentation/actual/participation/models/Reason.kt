package inv.feature.dcm.initial.info.impl.presentation.actual.participation.models

/** Why the cursor of the sum or quantity cell moved. */
enum class Reason {
    TYPE_SWITCHED,
    OTHER
}
