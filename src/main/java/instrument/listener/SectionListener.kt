package instrument.listener

import inv.feature.instrument.core.domain.model.InstrumentScreenSection

/**
 * Told when a part of the instrument screen asks to switch to one of its sections.
 */
fun interface SectionListener {
    fun onSectionSelected(section: InstrumentScreenSection)
}
