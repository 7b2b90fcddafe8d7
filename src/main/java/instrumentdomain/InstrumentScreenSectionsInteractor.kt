package instrumentdomain

import instrument.InstrumentId
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily

/**
 * The sections (tabs) that the instrument screen shows for an instrument of a family.
 */
interface InstrumentScreenSectionsInteractor {
    suspend fun getEnabledSections(
        instrumentId: InstrumentId,
        family: InstrumentTypeFamily,
    ): List<InstrumentScreenSection>
}
