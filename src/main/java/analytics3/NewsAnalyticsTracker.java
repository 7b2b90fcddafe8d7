/*
 * Turns feed UI callbacks into named AnalyticsEvent objects and hands each one to the injected
 * AnalyticsTracker, keeping no state between calls. Two construction styles are used. Some methods
 * fill an AnalyticsEvent.Builder, passing values as they are. Others build a LinkedHashMap of
 * params themselves, adding a key only when its value is non-null, and pass empty flags and
 * extras. List fields go through joinNonEmpty, booleans and ints are sent as String.valueOf text,
 * and three methods send a bare event name through AnalyticsLoggerKt.logEvent.
 */
package analytics3;

import inv.feature.feed.analytics.api.FeedError;
import inv.feature.feed.analytics.api.ScreenType;
import inv.feature.feed.analytics.api.SectionElement;
import inv.feature.feed.analytics.api.SectionType;
import inv.library.analytics.api.domain.AnalyticsEvent;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import app.feed.analytics2.FeedAnalyticsTracker;
import kotlin.collections.CollectionsKt;
import tracking.AnalyticsTracker;

public final class NewsAnalyticsTracker implements FeedAnalyticsTracker {
    /**
     * The only collaborator, and every tracking method ends in exactly one call that uses it.
     */
    public final AnalyticsTracker analytics;

    public NewsAnalyticsTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    // Joins the items with ", ", or returns null for an empty collection.
    public static String joinNonEmpty(Collection collection) {
        // The collection must not be null, since isEmpty is called on it before any check.
        boolean notEmpty = !collection.isEmpty();
        String result = null;
        Collection nonEmpty;
        if (notEmpty) {
            nonEmpty = collection;
        } else {
            nonEmpty = null;
        }
        // A limit of -1 turns off truncation, so the "..." marker is never used, and a null
        // transform joins each item's toString; for example ["A", "B"] gives "A, B", and an empty
        // set gives null.
        return nonEmpty != null ? CollectionsKt.joinToString(nonEmpty, ", ", "", "", -1, "...", null) : result;
    }

    /**
     * Sends "News Back Click" with Screen and ScreenName. On a fresh map remove does nothing, so a
     * null value simply leaves its key out. screenType itself must be non-null because its value
     * field is read directly.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackAction(ScreenType screenType, String screenName) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        // Each call gets new maps, so keys never carry over between events, and the LinkedHashMap
        // keeps params in the order they are put.
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        String screen = screenType.value;
        if (screen != null) {
            params.put("Screen", screen);
        } else {
            params.remove("Screen");
        }
        if (screenName != null) {
            params.put("ScreenName", screenName);
        } else {
            params.remove("ScreenName");
        }
        // Flags and extras stay empty, and only params carries data in this style.
        AnalyticsEvent event = new AnalyticsEvent("News Back Click", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News PublicationFavorites Click" with the favourite flag as "true" or "false" plus
     * screen, section and publication fields. Unlike the map-based methods, every value goes to
     * the builder unchanged, including a null screenName or an empty instruments list turned into
     * null. screenType and section must be non-null.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackCardHidden(boolean favoriteState, ScreenType screenType, String screenName, SectionType section, String publicationId, String publicationSource, String publicationRubric, List<String> instruments) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("News PublicationFavorites Click");
        builder.put("FavoriteState", String.valueOf(favoriteState));
        builder.put("Screen", screenType.value);
        builder.put("ScreenName", screenName);
        builder.put("Section", section.value);
        builder.put("publicationId", publicationId);
        builder.put("PublicationSource", publicationSource);
        builder.put("PublicationRubric", publicationRubric);
        builder.put("PublicationInstrument", joinNonEmpty(instruments));
        AnalyticsEvent event = builder.build();
        this.analytics.track(event);
    }

    /**
     * Sends "News PublicationReactions Click", pairing the reaction flag ("true"/"false") with
     * reactionType and the same screen, section and publication fields as trackCardHidden. The
     * keys reactionState and reactionType are lower-case, as is publicationId throughout this
     * class, and they are sent exactly as spelled.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackCardShown(boolean reactionState, String reactionType, ScreenType screenType, String screenName, SectionType section, String publicationId, String publicationSource, String publicationRubric, List<String> instruments) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("News PublicationReactions Click");
        builder.put("reactionState", String.valueOf(reactionState));
        builder.put("reactionType", reactionType);
        builder.put("Screen", screenType.value);
        builder.put("ScreenName", screenName);
        builder.put("Section", section.value);
        builder.put("publicationId", publicationId);
        builder.put("PublicationSource", publicationSource);
        builder.put("PublicationRubric", publicationRubric);
        builder.put("PublicationInstrument", joinNonEmpty(instruments));
        AnalyticsEvent event = builder.build();
        this.analytics.track(event);
    }

    /**
     * Sends "News Feed More Click" through logEvent with null as the third argument, so no
     * parameters are built here.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackClear() {
        AnalyticsLoggerKt.logEvent(this.analytics, "News Feed More Click", null);
    }

    /**
     * Sends "News Publication Section Click" with section and element values, publication fields,
     * joined instruments and chips, the three boolean indicators as text, and the ticker. It is
     * the only method that adds Ticker, and sectionType and elementType must be non-null.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackElementClicked(SectionType sectionType, SectionElement elementType, String publicationId, String publicationSource, String publicationRubric, List<String> instruments, List<String> chips, boolean hasMarketIndicators, boolean hasForecastIndicators, boolean hasInstrumentComments, String ticker) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("News Publication Section Click");
        builder.put("Section", sectionType.value);
        builder.put("SectionElement", elementType.value);
        builder.put("publicationId", publicationId);
        builder.put("PublicationSource", publicationSource);
        builder.put("PublicationRubric", publicationRubric);
        builder.put("PublicationInstrument", joinNonEmpty(instruments));
        builder.put("PublicationChips", joinNonEmpty(chips));
        builder.put("HasMarketIndicators", String.valueOf(hasMarketIndicators));
        builder.put("HasForecastIndicators", String.valueOf(hasForecastIndicators));
        builder.put("HasInstrumentComments", String.valueOf(hasInstrumentComments));
        builder.put("Ticker", ticker);
        AnalyticsEvent event = builder.build();
        this.analytics.track(event);
    }

    /**
     * Sends "News Error" with ErrorType and Screen taken from the two enums' value fields. Either
     * key is left out when its value is null, but a null argument itself throws.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackError(FeedError type, ScreenType screenType) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        String errorType = type.value;
        if (errorType != null) {
            params.put("ErrorType", errorType);
        } else {
            params.remove("ErrorType");
        }
        String screen = screenType.value;
        if (screen != null) {
            params.put("Screen", screen);
        } else {
            params.remove("Screen");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Error", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Chips Click". ChipName is put without a null check, so a null chipName still
     * leaves the key in the map with a null value. PublicationChips is left out when chips is
     * empty.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackFilters(String chipName, List<String> chips) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        params.put("ChipName", chipName);
        String joinedChips = joinNonEmpty(chips);
        if (joinedChips != null) {
            params.put("PublicationChips", joinedChips);
        } else {
            params.remove("PublicationChips");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Chips Click", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Feed Cross Click" with no parameters, the same way trackClear does.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackFlush() {
        AnalyticsLoggerKt.logEvent(this.analytics, "News Feed Cross Click", null);
    }

    /**
     * Sends "News Publication Show" with publication fields, joined instruments and chips and the
     * three indicator flags. It carries no screen or section keys, unlike trackSectionSummary,
     * which sends the same fields plus Section.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackItemsChanged(String publicationId, String publicationSource, String publicationRubric, List<String> instruments, List<String> chips, boolean hasMarketIndicators, boolean hasForecastIndicators, boolean hasInstrumentComments) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("News Publication Show");
        builder.put("publicationId", publicationId);
        builder.put("PublicationSource", publicationSource);
        builder.put("PublicationRubric", publicationRubric);
        builder.put("PublicationInstrument", joinNonEmpty(instruments));
        builder.put("PublicationChips", joinNonEmpty(chips));
        builder.put("HasMarketIndicators", String.valueOf(hasMarketIndicators));
        builder.put("HasForecastIndicators", String.valueOf(hasForecastIndicators));
        builder.put("HasInstrumentComments", String.valueOf(hasInstrumentComments));
        AnalyticsEvent event = builder.build();
        this.analytics.track(event);
    }

    /**
     * Sends "News Feed Show". Apart from the event name, its body matches trackAction,
     * trackScreenEnter and trackScreenExit, so a change to how Screen or ScreenName are filled has
     * to be made in all four.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackRefresh(ScreenType screenType, String screenName) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        String screen = screenType.value;
        if (screen != null) {
            params.put("Screen", screen);
        } else {
            params.remove("Screen");
        }
        if (screenName != null) {
            params.put("ScreenName", screenName);
        } else {
            params.remove("ScreenName");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Feed Show", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Instrument Click" keyed by ISIN, with screen, section and publication fields but
     * no instrument list or indicator flags.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackRequest(String isin, ScreenType screenType, String screenName, SectionType sectionType, String publicationId, String publicationSource, String publicationRubric) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("News Instrument Click");
        builder.put("ISIN", isin);
        builder.put("Screen", screenType.value);
        builder.put("ScreenName", screenName);
        builder.put("Section", sectionType.value);
        builder.put("publicationId", publicationId);
        builder.put("PublicationSource", publicationSource);
        builder.put("PublicationRubric", publicationRubric);
        AnalyticsEvent event = builder.build();
        this.analytics.track(event);
    }

    /**
     * Sends "News Filter Show" with no parameters, through the same logEvent path as trackClear.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackReset() {
        AnalyticsLoggerKt.logEvent(this.analytics, "News Filter Show", null);
    }

    /**
     * Sends "News Feed ptr Show", with the lower-case "ptr" sent as written, plus the optional
     * Screen and ScreenName.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackScreenEnter(ScreenType screenType, String screenName) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        String screen = screenType.value;
        if (screen != null) {
            params.put("Screen", screen);
        } else {
            params.remove("Screen");
        }
        if (screenName != null) {
            params.put("ScreenName", screenName);
        } else {
            params.remove("ScreenName");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Feed ptr Show", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Feed TopButton Click" with the same optional Screen and ScreenName pair.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackScreenExit(ScreenType screenType, String screenName) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        String screen = screenType.value;
        if (screen != null) {
            params.put("Screen", screen);
        } else {
            params.remove("Screen");
        }
        if (screenName != null) {
            params.put("ScreenName", screenName);
        } else {
            params.remove("ScreenName");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Feed TopButton Click", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Feed Filter Click" with Screen only, as there is no screen-name argument.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackScreenLeave(ScreenType screenType) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        String screen = screenType.value;
        if (screen != null) {
            params.put("Screen", screen);
        } else {
            params.remove("Screen");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Feed Filter Click", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Feed Favorites Click" with Screen only, in the same shape as trackScreenLeave.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackScreenView(ScreenType screenType) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        String screen = screenType.value;
        if (screen != null) {
            params.put("Screen", screen);
        } else {
            params.remove("Screen");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Feed Favorites Click", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Feed NNews Show" with the optional Screen and ScreenName plus the count under
     * NNewsCount.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackScrollDepth(ScreenType screenType, String screenName, int newsCount) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        String screen = screenType.value;
        if (screen != null) {
            params.put("Screen", screen);
        } else {
            params.remove("Screen");
        }
        if (screenName != null) {
            params.put("ScreenName", screenName);
        } else {
            params.remove("ScreenName");
        }
        // String.valueOf on an int never returns null, so NNewsCount is always present. For
        // example, 25 is sent as "25" and a negative count passes through unchanged, as "-3".
        String count = String.valueOf(newsCount);
        if (count != null) {
            params.put("NNewsCount", count);
        } else {
            params.remove("NNewsCount");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Feed NNews Show", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Rubric Click". RubricName is put unchecked, so a null rubricName is kept as a
     * null value, while Screen, ScreenName and Section are left out when null. screenType and
     * sectionType must be non-null.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackSectionFooter(String rubricName, ScreenType screenType, String screenName, SectionType sectionType) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        params.put("RubricName", rubricName);
        String screen = screenType.value;
        if (screen != null) {
            params.put("Screen", screen);
        } else {
            params.remove("Screen");
        }
        if (screenName != null) {
            params.put("ScreenName", screenName);
        } else {
            params.remove("ScreenName");
        }
        String section = sectionType.value;
        if (section != null) {
            params.put("Section", section);
        } else {
            params.remove("Section");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Rubric Click", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Source Click" with SourceName put unchecked and the optional screen keys.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackSectionHeader(String sourceName, ScreenType screenType, String screenName, SectionType sectionType) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        params.put("SourceName", sourceName);
        String screen = screenType.value;
        if (screen != null) {
            params.put("Screen", screen);
        } else {
            params.remove("Screen");
        }
        if (screenName != null) {
            params.put("ScreenName", screenName);
        } else {
            params.remove("ScreenName");
        }
        String section;
        // This is the only method here that accepts a null sectionType; a null is then treated as
        // a missing value and Section is left out.
        if (sectionType != null) {
            section = sectionType.value;
        } else {
            section = null;
        }
        if (section != null) {
            params.put("Section", section);
        } else {
            params.remove("Section");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Source Click", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Feed Section Show" with just the Section value, left out when that value is
     * null.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackSectionLeave(SectionType sectionType) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        String section = sectionType.value;
        if (section != null) {
            params.put("Section", section);
        } else {
            params.remove("Section");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Feed Section Show", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Publication Click" with the same builder fields as trackCardHidden except
     * FavoriteState.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackSectionLoaded(ScreenType screenType, String screenName, SectionType section, String publicationId, String publicationSource, String publicationRubric, List<String> instruments) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("News Publication Click");
        builder.put("Screen", screenType.value);
        builder.put("ScreenName", screenName);
        builder.put("Section", section.value);
        builder.put("publicationId", publicationId);
        builder.put("PublicationSource", publicationSource);
        builder.put("PublicationRubric", publicationRubric);
        builder.put("PublicationInstrument", joinNonEmpty(instruments));
        AnalyticsEvent event = builder.build();
        this.analytics.track(event);
    }

    /**
     * Sends "News Publication Section Show". section must be non-null, and empty instruments or
     * chips reach the builder as null.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackSectionSummary(SectionType section, String publicationId, String publicationSource, String publicationRubric, List<String> instruments, List<String> chips, boolean hasMarketIndicators, boolean hasForecastIndicators, boolean hasInstrumentComments) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("News Publication Section Show");
        builder.put("Section", section.value);
        builder.put("publicationId", publicationId);
        builder.put("PublicationSource", publicationSource);
        builder.put("PublicationRubric", publicationRubric);
        builder.put("PublicationInstrument", joinNonEmpty(instruments));
        builder.put("PublicationChips", joinNonEmpty(chips));
        builder.put("HasMarketIndicators", String.valueOf(hasMarketIndicators));
        builder.put("HasForecastIndicators", String.valueOf(hasForecastIndicators));
        builder.put("HasInstrumentComments", String.valueOf(hasInstrumentComments));
        AnalyticsEvent event = builder.build();
        this.analytics.track(event);
    }

    /**
     * Sends "News Filter Accept Click" with the available options as FilterType, the selected
     * names as FilterSelect and the count as FilterCount. LinkedHashSet keeps insertion order, so
     * the joined text lists entries in the order they were added; for example, selections
     * {"Stocks", "Bonds"} give "Stocks, Bonds".
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackSelection(LinkedHashSet availableFilterOptions, LinkedHashSet selectedFilterNames, int filterCount) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        String filterType = joinNonEmpty(availableFilterOptions);
        if (filterType != null) {
            params.put("FilterType", filterType);
        } else {
            params.remove("FilterType");
        }
        String filterSelect = joinNonEmpty(selectedFilterNames);
        if (filterSelect != null) {
            params.put("FilterSelect", filterSelect);
        } else {
            params.remove("FilterSelect");
        }
        // FilterCount is always present, since String.valueOf(int) is never null, and it is not
        // checked against the sizes of the two sets.
        String count = String.valueOf(filterCount);
        if (count != null) {
            params.put("FilterCount", count);
        } else {
            params.remove("FilterCount");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Filter Accept Click", flags, params, extras);
        this.analytics.track(event);
    }

    /**
     * Sends "News Feed Section Click" with Section and SectionElement from the two enums, leaving
     * each key out when its value is null.
     */
    @Override // app.feed.analytics2.FeedAnalyticsTracker
    public final void trackElementShown(SectionType sectionType, SectionElement elementType) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();
        String section = sectionType.value;
        if (section != null) {
            params.put("Section", section);
        } else {
            params.remove("Section");
        }
        String element = elementType.value;
        if (element != null) {
            params.put("SectionElement", element);
        } else {
            params.remove("SectionElement");
        }
        AnalyticsEvent event = new AnalyticsEvent("News Feed Section Click", flags, params, extras);
        this.analytics.track(event);
    }
}
