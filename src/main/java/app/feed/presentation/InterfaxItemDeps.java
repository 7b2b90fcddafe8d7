/*
 * Groups the date formatter, header formatter and quote row mapper that FeedItemMapper reads when
 * it maps an Interfax main event into a feed entry.
 */
package app.feed.presentation;

import dateformat.DateFormatter;

public final class InterfaxItemDeps {
    public final DateFormatter dateFormatter;
    public final EntryHeaderFormatter headerFormatter;
    public final QuoteRowMapper rowMapper;

    public InterfaxItemDeps(DateFormatter dateFormatter2, EntryHeaderFormatter entryHeaderFormatter, QuoteRowMapper quoteRowMapper) {
        this.dateFormatter = dateFormatter2;
        this.headerFormatter = entryHeaderFormatter;
        this.rowMapper = quoteRowMapper;
    }
}
