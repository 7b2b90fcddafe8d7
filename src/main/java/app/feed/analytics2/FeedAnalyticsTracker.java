/*
 * Declares the tracking calls for feed screens and their sections, expressed with the ScreenType,
 * SectionType, SectionElement and FeedError types. The calls cover screen enter, exit, leave and
 * view; section load, header, footer and summary; card and element visibility; clicks, scroll
 * depth, filters, selection, requests and errors; and flush, reset and clear. Many calls carry the
 * same trio of loading, empty and enabled flags, which describe the section state at the time of
 * the event.
 */
package app.feed.analytics2;

import inv.feature.feed.analytics.api.FeedError;
import inv.feature.feed.analytics.api.ScreenType;
import inv.feature.feed.analytics.api.SectionElement;
import inv.feature.feed.analytics.api.SectionType;

import java.util.LinkedHashSet;
import java.util.List;

public interface FeedAnalyticsTracker {
    void trackSectionLoaded(ScreenType screenType, String sectionId, SectionType sectionType, String title, String elementId, String action, List<String> tags);

    void trackElementClicked(SectionType sectionType, SectionElement element, String sectionId, String title, String elementId, List<String> values, List<String> tags, boolean loading, boolean empty, boolean enabled, String action);

    void trackFlush();

    void trackSectionHeader(String sectionId, ScreenType screenType, String identifier, SectionType sectionType);

    void trackSectionFooter(String sectionId, ScreenType screenType, String identifier, SectionType sectionType);

    void trackCardShown(boolean loading, String elementId, ScreenType screenType, String sectionId, SectionType sectionType, String title, String subtitle, String action, List<String> tags);

    void trackScreenEnter(ScreenType screenType, String sectionId);

    void trackScreenExit(ScreenType screenType, String sectionId);

    void trackScrollDepth(ScreenType screenType, String sectionId, int depth);

    /**
     * addedValues and removedValues let one call describe both sides of a change to a section's
     * items.
     */
    void trackItemsChanged(String kind, String sectionId, String title, List<String> addedValues, List<String> removedValues, boolean loading, boolean empty, boolean enabled);

    void trackCardHidden(boolean loading, ScreenType screenType, String sectionId, SectionType sectionType, String title, String subtitle, String action, List<String> tags);

    void trackError(FeedError error, ScreenType screenType);

    void trackElementShown(SectionType sectionType, SectionElement element);

    void trackScreenView(ScreenType screenType);

    void trackFilters(String screenId, List<String> filters);

    void trackRequest(String type, ScreenType screenType, String title, SectionType sectionType, String url, String method, String state);

    void trackRefresh(ScreenType screenType, String sectionId);

    /**
     * The raw LinkedHashSet parameters keep insertion order, but the compiler does not check their
     * element type, so callers must agree on what the sets hold.
     */
    void trackSelection(LinkedHashSet appliedFilters, LinkedHashSet sortedIds, int totalCount);

    void trackReset();

    void trackClear();

    void trackAction(ScreenType screenType, String spread);

    void trackScreenLeave(ScreenType screenType);

    void trackSectionLeave(SectionType sectionType);

    void trackSectionSummary(SectionType sectionType, String sectionId, String title, String subtitle, List<String> values, List<String> tags, boolean loading, boolean empty, boolean enabled);
}
