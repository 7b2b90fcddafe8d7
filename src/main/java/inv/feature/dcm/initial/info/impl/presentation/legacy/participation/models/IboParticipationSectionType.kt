package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models

/**
 * The sections of the participation screen, in their on-screen order; each has its own list.
 */
enum class IboParticipationSectionType {
    ACCOUNT,
    INPUT,
    RESULT,
}
