package inv.feature.unqualtesting.api.domain.models

/**
 * The tutorial shown before the testing of an instrument: IOS for IOS bonds, NONE otherwise.
 */
enum class InstrumentTutorialType {
    NONE,
    IOS,
}
