/*
 * Groups what FeedItemMapper needs to map research comments: a date formatter, a header formatter,
 * a quote row mapper and a lightning drawable. The drawable is loaded once in the constructor from
 * the given Context, so every flash comment title reuses that same Drawable instance.
 */
package app.feed.presentation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dateformat.DateFormatter;

import ru.melrano.investor.R;

public final class ResearchCommentItemDeps {
    public final DateFormatter dateFormatter;
    public final EntryHeaderFormatter headerFormatter;
    public final QuoteRowMapper rowMapper;
    public final Drawable lightningIcon;

    public ResearchCommentItemDeps(DateFormatter dateFormatter2, EntryHeaderFormatter entryHeaderFormatter, QuoteRowMapper quoteRowMapper, Context context) {
        this.dateFormatter = dateFormatter2;
        this.headerFormatter = entryHeaderFormatter;
        this.rowMapper = quoteRowMapper;
        this.lightningIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.feed_coreui_ic_lightning);
    }
}
