package inv.feature.instrument.data.api.domain

/**
 * Why an instrument screen part failed; value is the name analytics reports.
 */
enum class InstrumentErrorReason(@JvmField val value: String) {
    NULL_DATA("NULL_DATA"),
    SERVICE_CRASH("SERVICE_CRASH"),
    NO_CONNECTION("NO_CONNECTION"),
    INCORRECT_LINK("INCORRECT_LINK"),
}
