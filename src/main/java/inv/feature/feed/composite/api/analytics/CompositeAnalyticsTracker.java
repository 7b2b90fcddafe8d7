/*
 * Turns feed-screen and section events into calls on a FeedAnalyticsTracker. Most methods read the
 * current screen from the mutable state field and do nothing while it is null, so state must be
 * set before events are reported; trackPublication, trackSectionImpression and trackNewsShow take
 * the screen explicitly instead. For each event the section type decides whether publication data
 * comes from the screen or from the section, and a missing publication id drops the event.
 * Per-screen bit masks in shownMasks make section impressions and scroll-depth milestones fire at
 * most once per screen id, while countersByKey supplies the per-publication count that selects a
 * milestone.
 */
package inv.feature.feed.composite.api.analytics;

import app.calsalin.CompositeScreenInfo;
import app.calsalin.CompositeSectionInfo;
import app.calsalin.SectionGroups;
import app.feed.analytics2.FeedAnalyticsTracker;
import inv.feature.feed.analytics.api.ScreenType;
import inv.feature.feed.analytics.api.SectionElement;
import inv.feature.feed.analytics.api.SectionType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CompositeAnalyticsTracker {
    public final FeedAnalyticsTracker analytics;
    /**
     * Keyed by screenId, then by publicationId; trackSectionShown reads the count here to pick a
     * scroll-depth milestone for preview sections.
     */
    public final HashMap<Integer, LinkedHashMap<String, Integer>> countersByKey;
    /**
     * One int bit mask per screenId. Lower bits, from 2 << NNewsShow ordinal, mark milestones
     * already sent; bits above them, offset by the number of NNewsShow entries, mark section types
     * already shown.
     */
    public final HashMap<Integer, Integer> shownMasks;
    /**
     * Current screen; while null, trackElement, trackRequest, trackSectionEvent,
     * trackSectionShown, trackSectionVisible and trackScreen send nothing.
     */
    public CompositeScreenInfo state;

    public CompositeAnalyticsTracker(FeedAnalyticsTracker feedAnalyticsTracker) {
        this.analytics = feedAnalyticsTracker;
        this.shownMasks = new HashMap<>();
        this.countersByKey = new HashMap<>();
    }

    /**
     * Default sections report a load (when the section has a publication id) and then the element
     * through trackPublication; preview sections report only the load; every other type reports
     * only through trackPublication.
     */
    public final void trackElement(CompositeSectionInfo compositeSectionInfo, SectionElement element) {
        CompositeScreenInfo compositeScreenInfo = this.state;
        if (compositeScreenInfo != null) {
            if (SectionGroups.defaultSections.contains(compositeSectionInfo.type)) {
                FeedAnalyticsTracker feedAnalyticsTracker = this.analytics;
                ScreenType screenType = compositeScreenInfo.type;
                String str = compositeScreenInfo.screenName;
                SectionType sectionType = compositeSectionInfo.type;
                String str2 = compositeSectionInfo.publicationId;
                // Only the load event depends on this id; trackPublication below still runs when
                // it is null.
                if (str2 != null) {
                    feedAnalyticsTracker.trackSectionLoaded(screenType, str, sectionType, str2, compositeSectionInfo.publicationSource, compositeSectionInfo.publicationRubric, compositeSectionInfo.publicationInstruments);
                }
                trackPublication(compositeScreenInfo, compositeSectionInfo, element);
            } else if (compositeSectionInfo.type == SectionType.PUBLICATION_PREVIEW) {
                FeedAnalyticsTracker feedAnalyticsTracker2 = this.analytics;
                ScreenType screenType2 = compositeScreenInfo.type;
                String str3 = compositeScreenInfo.screenName;
                SectionType sectionType2 = compositeSectionInfo.type;
                String str4 = compositeSectionInfo.publicationId;
                if (str4 != null) {
                    feedAnalyticsTracker2.trackSectionLoaded(screenType2, str3, sectionType2, str4, compositeSectionInfo.publicationSource, compositeSectionInfo.publicationRubric, compositeSectionInfo.publicationInstruments);
                }
            } else {
                trackPublication(compositeScreenInfo, compositeSectionInfo, element);
            }
        }
    }

    /**
     * Reports a scroll-depth milestone once per screen id: the bit 2 << ordinal is tested, and
     * only when clear is it set and trackScrollDepth sent with the milestone's count. For example
     * ordinal 1 uses bit value 4, and a second call with that milestone finds 4 set and returns.
     */
    public final void trackNewsShow(CompositeScreenInfo compositeScreenInfo, NNewsShow nNewsShow) {
        HashMap<Integer, Integer> hashMap = this.shownMasks;
        int num = compositeScreenInfo.screenId;
        Object orDefault = hashMap.getOrDefault(num, 0);
        int mask = ((Number) orDefault).intValue();
        List<SectionType> list = SectionGroups.allSections;
        if ((mask & (2 << nNewsShow.ordinal())) == 2 << nNewsShow.ordinal()) {
            return;
        }
        // Stored under the same screen id that trackSectionShown uses, so milestones and section
        // impressions share one mask per screen.
        hashMap.put(Integer.valueOf(num), Integer.valueOf(mask | (2 << nNewsShow.ordinal())));
        this.analytics.trackScrollDepth(compositeScreenInfo.type, compositeScreenInfo.screenName, nNewsShow.count);
    }

    /**
     * On a publication screen the element is sent as a click carrying the screen's publication
     * data plus the section's ticker, and dropped if the screen's publication id is null; on any
     * other screen it is sent as shown with only section type and element.
     */
    public final void trackPublication(CompositeScreenInfo compositeScreenInfo, CompositeSectionInfo compositeSectionInfo, SectionElement sectionElement) {
        if (compositeScreenInfo.type == ScreenType.PUBLICATION) {
            FeedAnalyticsTracker feedAnalyticsTracker = this.analytics;
            SectionType sectionType = compositeSectionInfo.type;
            String str = compositeScreenInfo.publicationId;
            if (str == null) {
                return;
            }
            feedAnalyticsTracker.trackElementClicked(sectionType, sectionElement, str, compositeScreenInfo.publicationSource, compositeScreenInfo.publicationRubric, compositeScreenInfo.publicationInstruments, compositeScreenInfo.publicationChips, compositeScreenInfo.hasMarketIndicators, compositeScreenInfo.hasForecastIndicators, compositeScreenInfo.hasInstrumentComments, compositeSectionInfo.ticker);
            return;
        }
        this.analytics.trackElementShown(compositeSectionInfo.type, sectionElement);
    }

    /**
     * Sends a request event with str passed first. Publication id, source and rubric come from the
     * screen for ordinal 10 and from the section otherwise; whichever id is used, null means no
     * event.
     */
    public final void trackRequest(String str, CompositeSectionInfo compositeSectionInfo) {
        CompositeScreenInfo compositeScreenInfo = this.state;
        if (compositeScreenInfo != null) {
            // The section type at ordinal 10 reports the screen's publication.
            if (compositeSectionInfo.type.ordinal() == 10) {
                FeedAnalyticsTracker feedAnalyticsTracker = this.analytics;
                ScreenType screenType = compositeScreenInfo.type;
                String str2 = compositeScreenInfo.screenName;
                SectionType sectionType = compositeSectionInfo.type;
                String str3 = compositeScreenInfo.publicationId;
                if (str3 == null) {
                    return;
                }
                feedAnalyticsTracker.trackRequest(str, screenType, str2, sectionType, str3, compositeScreenInfo.publicationSource, compositeScreenInfo.publicationRubric);
                return;
            }
            // Every other section type describes its own publication.
            FeedAnalyticsTracker feedAnalyticsTracker2 = this.analytics;
            ScreenType screenType2 = compositeScreenInfo.type;
            String str4 = compositeScreenInfo.screenName;
            SectionType sectionType2 = compositeSectionInfo.type;
            String str5 = compositeSectionInfo.publicationId;
            if (str5 == null) {
                return;
            }
            feedAnalyticsTracker2.trackRequest(str, screenType2, str4, sectionType2, str5, compositeSectionInfo.publicationSource, compositeSectionInfo.publicationRubric);
        }
    }

    /**
     * Same split as trackRequest but keyed on ordinal 9, sending trackCardShown with the flag z,
     * the event name and the instruments list.
     */
    public final void trackSectionEvent(boolean z, String event, CompositeSectionInfo compositeSectionInfo) {
        CompositeScreenInfo compositeScreenInfo = this.state;
        if (compositeScreenInfo != null) {
            // The section type at ordinal 9 reports the screen's publication.
            if (compositeSectionInfo.type.ordinal() == 9) {
                FeedAnalyticsTracker feedAnalyticsTracker = this.analytics;
                ScreenType screenType = compositeScreenInfo.type;
                String str = compositeScreenInfo.screenName;
                SectionType sectionType = compositeSectionInfo.type;
                String str2 = compositeScreenInfo.publicationId;
                if (str2 == null) {
                    return;
                }
                feedAnalyticsTracker.trackCardShown(z, event, screenType, str, sectionType, str2, compositeScreenInfo.publicationSource, compositeScreenInfo.publicationRubric, compositeScreenInfo.publicationInstruments);
                return;
            }
            FeedAnalyticsTracker feedAnalyticsTracker2 = this.analytics;
            ScreenType screenType2 = compositeScreenInfo.type;
            String str3 = compositeScreenInfo.screenName;
            SectionType sectionType2 = compositeSectionInfo.type;
            String str4 = compositeSectionInfo.publicationId;
            if (str4 == null) {
                return;
            }
            feedAnalyticsTracker2.trackCardShown(z, event, screenType2, str3, sectionType2, str4, compositeSectionInfo.publicationSource, compositeSectionInfo.publicationRubric, compositeSectionInfo.publicationInstruments);
        }
    }

    /**
     * Publication screens get a full section summary from the screen's publication data, skipped
     * if its id is null; other screens only send trackSectionLeave with the section type.
     */
    public final void trackSectionImpression(CompositeScreenInfo compositeScreenInfo, CompositeSectionInfo compositeSectionInfo) {
        if (compositeScreenInfo.type == ScreenType.PUBLICATION) {
            FeedAnalyticsTracker feedAnalyticsTracker = this.analytics;
            SectionType sectionType = compositeSectionInfo.type;
            String str = compositeScreenInfo.publicationId;
            if (str == null) {
                return;
            }
            feedAnalyticsTracker.trackSectionSummary(sectionType, str, compositeScreenInfo.publicationSource, compositeScreenInfo.publicationRubric, compositeScreenInfo.publicationInstruments, compositeScreenInfo.publicationChips, compositeScreenInfo.hasMarketIndicators, compositeScreenInfo.hasForecastIndicators, compositeScreenInfo.hasInstrumentComments);
            return;
        }
        this.analytics.trackSectionLeave(compositeSectionInfo.type);
    }

    /**
     * Three routes: types in allSections are reported once per screen through
     * trackSectionImpression; preview sections may trigger a scroll-depth milestone; all other
     * types go to trackSectionImpression on every call.
     */
    public final void trackSectionShown(CompositeSectionInfo compositeSectionInfo) {
        CompositeScreenInfo compositeScreenInfo = this.state;
        if (compositeScreenInfo != null) {
            List<SectionType> list = SectionGroups.allSections;
            if (list.contains(compositeSectionInfo.type)) {
                HashMap<Integer, Integer> hashMap = this.shownMasks;
                int num = compositeScreenInfo.screenId;
                int mask = ((Number) hashMap.getOrDefault(num, 0)).intValue();
                List<?> list2 = NNewsShow.entries;
                // Section bits sit above the milestone bits: with ordinal 2 and five NNewsShow
                // entries the bit is 2 << 7 = 256. Java uses only the low five bits of an int
                // shift distance, so ordinal plus entry count must stay at or below 30 for each
                // bit to be distinct.
                if ((mask & (2 << (compositeSectionInfo.type.ordinal() + list2.size()))) == 2 << (compositeSectionInfo.type.ordinal() + list2.size())) {
                    return;
                }
                hashMap.put(Integer.valueOf(num), Integer.valueOf(mask | (2 << (compositeSectionInfo.type.ordinal() + list2.size()))));
                trackSectionImpression(compositeScreenInfo, compositeSectionInfo);
            } else if (compositeSectionInfo.type == SectionType.PUBLICATION_PREVIEW) {
                // The counter for this preview's publication on this screen; a missing map or
                // entry leaves n null, so no milestone is sent.
                Map<String, Integer> map = this.countersByKey.get(Integer.valueOf(compositeScreenInfo.screenId));
                Integer n = map != null ? map.get(compositeSectionInfo.publicationId) : null;
                NNewsShow nNewsShow = NNewsShow.NEWS_10;
                // A count one below a milestone selects it: 9 gives NEWS_10, 19 NEWS_20, and so on
                // up to 49 for NEWS_50, while any other count returns. For example n = 29 fails
                // the first two tests and calls trackNewsShow with NEWS_30.
                if (n == null || n.intValue() != 9) {
                    NNewsShow nNewsShow2 = NNewsShow.NEWS_20;
                    if (n == null || n.intValue() != 19) {
                        NNewsShow nNewsShow3 = NNewsShow.NEWS_30;
                        if (n == null || n.intValue() != 29) {
                            NNewsShow nNewsShow4 = NNewsShow.NEWS_40;
                            if (n == null || n.intValue() != 39) {
                                NNewsShow nNewsShow5 = NNewsShow.NEWS_50;
                                if (n == null || n.intValue() != 49) {
                                    return;
                                }
                                trackNewsShow(compositeScreenInfo, nNewsShow5);
                                return;
                            }
                            trackNewsShow(compositeScreenInfo, nNewsShow4);
                            return;
                        }
                        trackNewsShow(compositeScreenInfo, nNewsShow3);
                        return;
                    }
                    trackNewsShow(compositeScreenInfo, nNewsShow2);
                    return;
                }
                trackNewsShow(compositeScreenInfo, nNewsShow);
            } else {
                trackSectionImpression(compositeScreenInfo, compositeSectionInfo);
            }
        }
    }

    /**
     * Same split as trackRequest, keyed on ordinal 8, sending trackCardHidden with the flag z.
     */
    public final void trackSectionVisible(boolean z, CompositeSectionInfo compositeSectionInfo) {
        CompositeScreenInfo compositeScreenInfo = this.state;
        if (compositeScreenInfo != null) {
            // The section type at ordinal 8 reports the screen's publication.
            if (compositeSectionInfo.type.ordinal() == 8) {
                FeedAnalyticsTracker feedAnalyticsTracker = this.analytics;
                ScreenType screenType = compositeScreenInfo.type;
                String str = compositeScreenInfo.screenName;
                SectionType sectionType = compositeSectionInfo.type;
                String str2 = compositeScreenInfo.publicationId;
                if (str2 == null) {
                    return;
                }
                feedAnalyticsTracker.trackCardHidden(z, screenType, str, sectionType, str2, compositeScreenInfo.publicationSource, compositeScreenInfo.publicationRubric, compositeScreenInfo.publicationInstruments);
                return;
            }
            FeedAnalyticsTracker feedAnalyticsTracker2 = this.analytics;
            ScreenType screenType2 = compositeScreenInfo.type;
            String str3 = compositeScreenInfo.screenName;
            SectionType sectionType2 = compositeSectionInfo.type;
            String str4 = compositeSectionInfo.publicationId;
            if (str4 == null) {
                return;
            }
            feedAnalyticsTracker2.trackCardHidden(z, screenType2, str3, sectionType2, str4, compositeSectionInfo.publicationSource, compositeSectionInfo.publicationRubric, compositeSectionInfo.publicationInstruments);
        }
    }

    /**
     * Sends a screen-level event chosen by screen type; a null state maps to -1 and falls to the
     * default, which sends nothing.
     */
    public final void trackScreen() {
        ScreenType screenType;
        CompositeScreenInfo compositeScreenInfo = this.state;
        if (compositeScreenInfo != null) {
            screenType = compositeScreenInfo.type;
        } else {
            screenType = null;
        }
        // Cases follow the declaration order of ScreenType.
        switch (screenType == null ? -1 : screenType.ordinal()) {
            // The first five screen types send a refresh with the screen's type and name.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                CompositeScreenInfo compositeScreenInfo2 = this.state;
                if (compositeScreenInfo2 != null) {
                    this.analytics.trackRefresh(compositeScreenInfo2.type, compositeScreenInfo2.screenName);
                    return;
                }
                return;
            // Ordinal 5 sends the screen's publication details, only when its publication id is
            // present.
            case 5:
                CompositeScreenInfo compositeScreenInfo3 = this.state;
                if (compositeScreenInfo3 != null) {
                    String str = compositeScreenInfo3.publicationId;
                    if (str == null) {
                        return;
                    }
                    this.analytics.trackItemsChanged(str, compositeScreenInfo3.publicationSource, compositeScreenInfo3.publicationRubric, compositeScreenInfo3.publicationInstruments, compositeScreenInfo3.publicationChips, compositeScreenInfo3.hasMarketIndicators, compositeScreenInfo3.hasForecastIndicators, compositeScreenInfo3.hasInstrumentComments);
                }
                return;
            // Ordinal 6 sends trackReset, which reads no screen data.
            case 6:
                this.analytics.trackReset();
                return;
            default:
                return;
        }
    }
}
