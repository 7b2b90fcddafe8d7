/*
 * Builds analytics screen info for a publication from its composite response and reports source
 * clicks. Unlike the feed presenters it extends CompositeScreenBase. The base provides the hash
 * and the stored screen info. buildScreenInfo scans the response sections to collect the provider,
 * rubric, ISIN tickers, chip tags and three content flags. The public title field is read by both
 * info methods at call time.
 */
package app.feed.analytics;

import androidx.annotation.NonNull;
import app.calsalin.CompositeScreenBase;
import app.calsalin.CompositeScreenInfo;
import inv.feature.feed.analytics.api.ScreenType;
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker;
import inv.feature.feed.composite.api.composite.model.screen.PublicationScreenData;
import inv.feature.feed.composite.api.composite.model.section.ChipsSection;
import inv.feature.feed.composite.api.composite.model.section.ForecastContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.InstrumentContentItemContent;
import inv.feature.feed.composite.api.composite.model.section.InstrumentContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.MarketIndicatorContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.PublicationTitleSection;
import inv.feature.feed.composite.api.composite.model.section.SelectionCommentContentItemSection;
import inv.library.composite.model.CompositeResponse;
import composite.CompositeScreen;
import composite.CompositeSection;
import inv.netcore.domain.interactor.ConnectionInteractor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class PublicationFeedAnalytics extends CompositeScreenBase {

    @NonNull
    public final CompositeAnalyticsTracker analytics;
    @NonNull
    public final ConnectionInteractor connection;

    /**
     * Starts as the empty string and is public and mutable. An assignment made before the info is
     * built is what both info methods report; a later assignment changes only later infos.
     */
    @NonNull
    public String title;

    public PublicationFeedAnalytics(
            @NonNull CompositeAnalyticsTracker analyticsTracker,
            @NonNull ConnectionInteractor connection
    ) {
        super(analyticsTracker, connection);
        this.analytics = analyticsTracker;
        this.connection = connection;
        this.title = "";
    }


    /**
     * Starting info: only the type and the current title are set, and every list and flag is empty
     * or false.
     */
    @NonNull
    @Override
    public CompositeScreenInfo createScreenInfo() {
        return new CompositeScreenInfo(
                this.uuidHash,
                ScreenType.PUBLICATION,
                null, null, null, java.util.Collections.emptyList(),
                java.util.Collections.emptyList(), title, false, false, false
        );
    }

    @NonNull
    @Override
    public CompositeScreenInfo buildScreenInfo(@NonNull CompositeResponse response) {
        // The provider name is taken only when the screen data is PublicationScreenData with a
        // provider name; any other data leaves it null.
        final CompositeScreen.ScreenResultData data = response.getScreenData().getData();

        final String provider;
        if (data instanceof PublicationScreenData data1) {
            provider = data1.getProviderName() != null ? data1.getProviderName().getText() : null;
        } else {
            provider = null;
        }

        String rubric = null;
        // Lists keep section order and duplicates. Two instrument sections with the same ISIN give
        // that ISIN twice.
        final List<String> tickers = new ArrayList<>();
        final List<String> tags = new ArrayList<>();

        boolean isMarketIndicatable = false;
        boolean isForecastRatingable = false;
        boolean isInstrumentCommentatable = false;

        // One pass over all sections, so later sections can overwrite earlier results. A second
        // PublicationTitleSection replaces the rubric, even with null when it has no label.
        final Iterator<CompositeSection> iterator = response.getSections().iterator();
        while (iterator.hasNext()) {
            final CompositeSection next = iterator.next();
            if (next instanceof InstrumentContentItemSection itemSection) {
                // The section data is cast to InstrumentContentItemContent. Instruments without an
                // ISIN are dropped, so sections with ISINs "A" and null add only "A".
                tickers.addAll(
                        ((InstrumentContentItemContent) itemSection.getData()).getInstruments().stream()
                                .map(it -> it.getIsin())
                                .filter(Objects::nonNull)
                                .collect(Collectors.toList())
                );
            } else if (next instanceof ChipsSection sectionChips) {
                // Chip names are not null-filtered the way ISINs are, so every chip's name text
                // goes in.
                tags.addAll(
                        sectionChips.getData().getItems().stream()
                                .map(it -> it.getName().getText())
                                .collect(Collectors.toList())
                );
            } else if (next instanceof PublicationTitleSection titleSection) {
                if (titleSection.getData().getLabel() != null && titleSection.getData().getLabel().getName() != null) {
                    rubric = titleSection.getData().getLabel().getName().getText();
                } else {
                    rubric = null;
                }
            } else if (next instanceof MarketIndicatorContentItemSection) {
                // The three flags only turn on: a single matching section anywhere makes the flag
                // true. For example, sections of Chips, Instrument and Forecast give tags,
                // tickers, isForecastRatingable true and the other two flags false.
                isMarketIndicatable = true;
            } else if (next instanceof ForecastContentItemSection) {
                isForecastRatingable = true;
            } else if (next instanceof SelectionCommentContentItemSection) {
                isInstrumentCommentatable = true;
            }
        }

        return new CompositeScreenInfo(
                this.uuidHash,
                ScreenType.PUBLICATION,
                null, provider, rubric, tickers,
                tags, this.title, isMarketIndicatable, isForecastRatingable, isInstrumentCommentatable
        );
    }

    /**
     * Reports a click on the provider link in the toolbar as a source click of the shown screen.
     * Nothing is sent while no screen info is set.
     */
    public final void trackSourceClick(String sourceName) {
        // The state comes from the tracker rather than from this presenter's screenInfo, so the
        // type and name sent are whatever the tracker holds when the click happens.
        final CompositeScreenInfo state = this.analytics.state;
        if (state != null) {
            this.analytics.analytics.trackSectionHeader(sourceName, state.type, state.screenName, null);
        }
    }

}
