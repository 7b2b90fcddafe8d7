/*
 * Maps a load failure to the error cell shown in the feed, picking the drawable, title,
 * description, button text and action from the exception type.
 */
package feedui;

import inv.feature.feed.main.impl.presentation.cell.FeedErrorCell;
import inv.feature.feed.main.impl.presentation.exception.EmptyFilteredPageException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import ru.melrano.investor.R;

public final class ErrorCellMapperKt {
    public static final FeedErrorCell toErrorCell(Throwable $this$toErrorCell) {
        // A SocketTimeoutException is an IOException but is excluded here, so a timeout gets the
        // generic no-news cell rather than the no-internet one.
        if ($this$toErrorCell instanceof IOException && !($this$toErrorCell instanceof SocketTimeoutException)) {
            return new FeedErrorCell(FeedErrorCell.Action.REFRESH, R.drawable.ds_ill_256_no_wifi, R.string.core_no_internet_title, R.string.core_no_internet_desc, R.string.core_retry);
        }
        if ($this$toErrorCell instanceof EmptyFilteredPageException) {
            return new FeedErrorCell(FeedErrorCell.Action.CLEAR_FILTER, R.drawable.ds_ill_256_not_found, R.string.feed_coreui_empty_news_title, R.string.feed_main_empty_news_hint, R.string.feed_coreui_reset_filter);
        }
        // Any other throwable, including null because instanceof is false for it, falls through to
        // this REFRESH cell.
        return new FeedErrorCell(FeedErrorCell.Action.REFRESH, R.drawable.ds_ill_256_not_found, R.string.feed_coreui_no_news_title, R.string.feed_coreui_reload_hint, R.string.feed_main_reload);
    }
}
