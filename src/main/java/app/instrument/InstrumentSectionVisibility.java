/*
 * Decides which instrument screen sections are shown and also publishes a loading flag as a state
 * flow. With the section-list toggle on, DOM is always hidden and every other section is shown
 * only if the injected Summary's tags name it, re-parsed on each query. With the toggle off, only
 * OVERVIEW is shown. The loading callback writes a boolean flow that starts false, and
 * getSectionStates hands out that same flow object.
 */
package app.instrument;

import inv.feature.instrument.core.domain.model.InstrumentScreenSection;

import java.util.ArrayList;
import java.util.Locale;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.analytics11.LoadingListener;
import app.analytics11.SectionVisibility;
import app.analytics11.Summary;
import kotlin.Result;
import kotlin.ResultKt;


public final class InstrumentSectionVisibility implements SectionVisibility, LoadingListener {
    public final InstrumentFeatureToggles featureToggles;
    public final Summary sectionSource;
    /**
     * Written by onLoadingChanged; visibilityFlow points at this same instance, so both fields
     * always observe the same value.
     */
    public final MutableStateFlow<Boolean> visibilityState;
    public final MutableStateFlow visibilityFlow;

    public InstrumentSectionVisibility(InstrumentFeatureToggles featureToggles, Summary sectionSource) {
        this.featureToggles = featureToggles;
        this.sectionSource = sectionSource;
        this.visibilityState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.visibilityFlow = visibilityState;
    }

    @Override // app.analytics11.LoadingListener
    public final void onLoadingChanged(boolean value) {
        this.visibilityState.setValue(value);
    }

    @Override // app.analytics11.SectionVisibility
    public final boolean isSectionVisible(InstrumentScreenSection section) {
        // The toggle is consulted on each call rather than cached at construction.
        if (this.featureToggles.isSectionListEnabled()) {
            // DOM is rejected before any tag is read, so even a "dom" tag cannot make it visible.
            if (section == InstrumentScreenSection.DOM) {
                return false;
            }
            Iterable tags = sectionSource.getTags();
            ArrayList arrayList = new ArrayList();
            // Tags that do not name a known section are skipped.
            for (String str : (Iterable<String>) tags) {
                Object parsed;
                try {
                    // Matching ignores case through root-locale upper-casing, so a tag
                    // "overview" finds OVERVIEW.
                    parsed = InstrumentScreenSection.valueOf(str.toUpperCase(Locale.ROOT));
                } catch (Throwable th) {
                    // valueOf throws for names outside the enum. The failure is turned into null
                    // and the tag is dropped.
                    parsed = null;
                }
                // A null tag also ends in the catch, because toUpperCase throws before valueOf
                // runs.
                InstrumentScreenSection tagSection = (InstrumentScreenSection) parsed;
                if (tagSection != null) {
                    arrayList.add(tagSection);
                }
            }
            // Duplicate tags are harmless; with no tags, or none that parse, every section reports
            // hidden.
            return arrayList.contains(section);
        } else if (section == InstrumentScreenSection.OVERVIEW) {
            return true;
        } else {
            return false;
        }
    }

    @Override // app.analytics11.SectionVisibility
    public final MutableStateFlow getSectionStates() {
        return this.visibilityFlow;
    }
}
