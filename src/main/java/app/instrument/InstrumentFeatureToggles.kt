package app.instrument

/**
 * The instrument data feature's switches.
 */
interface InstrumentFeatureToggles {
    /** Market data comes from the live stream (ItemStore) rather than from polling (ItemSource). */
    fun isEnabled(): Boolean

    /** Percent prices of bonds are shown as they come, marked as quotes in percent. */
    fun isKicpEnabled(): Boolean

    /** The instrument screen shows the sections that the section list names. */
    fun isSectionListEnabled(): Boolean

    /** The section list: the names of the instrument screen's sections, in order. */
    fun getSectionList(): List<String>
}
