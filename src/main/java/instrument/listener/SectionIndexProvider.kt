package instrument.listener

import inv.feature.instrument.core.domain.model.InstrumentScreenSection

/**
 * Gives the page position of a section of the instrument screen.
 */
interface SectionIndexProvider {
    /** The position of the section's page, or null when the section is not shown. */
    fun getSectionIndex(section: InstrumentScreenSection): Int?
}
