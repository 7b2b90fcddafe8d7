/*
 * Holds the date and header formatters FeedItemMapper uses for research dailies, which show no
 * quote rows and so need no row mapper.
 */
package app.feed.presentation;

import dateformat.DateFormatter;

public final class ResearchDailyItemDeps {
    public final DateFormatter dateFormatter;
    public final EntryHeaderFormatter headerFormatter;

    public ResearchDailyItemDeps(DateFormatter dateFormatter2, EntryHeaderFormatter entryHeaderFormatter) {
        this.dateFormatter = dateFormatter2;
        this.headerFormatter = entryHeaderFormatter;
    }
}
