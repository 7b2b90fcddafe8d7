package inv.feature.instrument.data.api.domain

import app.analytics11.SectionVisibility
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import kotlinx.coroutines.flow.Flow

/**
 * Whether any action is available on [section]: each value of the section states, true only while
 * the section is visible.
 */
@Suppress("UNCHECKED_CAST")
fun SectionVisibility.isAnyActionAvailableForSection(section: InstrumentScreenSection): Flow<Boolean> =
    AnyActionAvailableFlow(sectionStates as Flow<Boolean>, this, section)
