package inv.feature.instrument.data.api.domain

import app.analytics11.SectionVisibility
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import kotlinx.coroutines.flow.Flow

/**
 * Whether any action of the instrument screen is available while the section is shown: follows the
 * visibility's section states and checks the section on each value.
 */
@Suppress("UNCHECKED_CAST")
fun SectionVisibility.isAnyActionAvailableForSection(section: InstrumentScreenSection): Flow<Boolean> =
    AnyActionAvailableFlow(sectionStates as Flow<Boolean>, this, section)
