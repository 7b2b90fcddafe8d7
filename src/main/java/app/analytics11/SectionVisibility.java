/*
 * Answers per-section visibility synchronously and exposes the section states as a raw
 * MutableStateFlow whose element type is unchecked.
 */
package app.analytics11;

import inv.feature.instrument.core.domain.model.InstrumentScreenSection;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface SectionVisibility {
    boolean isSectionVisible(InstrumentScreenSection instrumentScreenSection);

    MutableStateFlow getSectionStates();
}
