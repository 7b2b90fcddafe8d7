package inv.feature.instrument.data.api.domain

/**
 * The placeholder shown in place of what failed to load; code is the name analytics reports.
 */
enum class InstrumentErrorPlugName(@JvmField val code: String) {
    NOTHING_LOADED("NOTHING_LOADED"),
    PART_OF_DATA_NOT_LOADED("PART_OF_DATA_NOT_LOADED"),
    DESCRIPTION_NOT_LOADED("DESCRIPTION_NOT_LOADED"),
    EMPTY_DATA("EMPTY_DATA"),
    INSTRUMENT_UNAVAILABLE("INSTRUMENT_UNAVAILABLE"),
    NO_INTERNET_CONNECTION("NO_INTERNET_CONNECTION"),
}
