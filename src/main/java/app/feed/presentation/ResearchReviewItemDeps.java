/*
 * Pairs a date formatter with an entry header formatter, both passed to the constructor and kept
 * in public final fields.
 */
package app.feed.presentation;

import dateformat.DateFormatter;

public final class ResearchReviewItemDeps {
    public final DateFormatter dateFormatter;
    public final EntryHeaderFormatter headerFormatter;

    public ResearchReviewItemDeps(DateFormatter dateFormatter2, EntryHeaderFormatter entryHeaderFormatter) {
        this.dateFormatter = dateFormatter2;
        this.headerFormatter = entryHeaderFormatter;
    }
}
