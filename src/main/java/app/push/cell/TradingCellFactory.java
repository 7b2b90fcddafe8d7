/*
 * Turns a trading push into a TradingCell for the notification feed, or null when the push has no
 * data. The body text comes from the push's short message rather than the payload, and the cell
 * also gets Params with the category, account name, object id and a PushServiceToggle flag. The
 * spoken description is built from the vocalized title and body, and convert delegates to build.
 */
package app.push.cell;

import android.content.res.Resources;

import converter.Converter;

import inv.accessibility.talkback.TalkbackHelper;
import inv.feature.notification.feed.impl.presentation.cell.TradingCell;
import inv.library.push.api.domain.model.entity.Trading;
import inv.library.push.api.domain.model.entity.TradingMessageCategory;
import inv.library.push.api.pushservice.toggles.PushServiceToggle;

import java.time.LocalDateTime;

import push.Push;

import ru.melrano.investor.R;
import androidx.activity.t_2;
import kotlin.text.StringsKt;

public final class TradingCellFactory extends Converter implements CellFactory2<Trading> {

    public final Resources resources;
    public final PushServiceToggle toggle;
    public final TalkbackHelper talkbackHelper;

    public TradingCellFactory(Resources resources, PushServiceToggle toggle, TalkbackHelper helper) {
        this.resources = resources;
        this.toggle = toggle;
        talkbackHelper = helper;
    }

    public final TradingCell build(Push<Trading> push) {
        Push<Trading> item = push;
        TradingCell result;
        Trading data = item.getMessage().getData();
        if (data == null) {
            result = null;
        } else {
            String title = data.getTitle();
            if (title == null) {
                title = resources.getString(R.string.notification_trading);
            }
            // A missing short message becomes an empty string, so both the cell text and the
            // description get a non-null value.
            String str = item.getShortMessage();
            if (str == null) {
                str = "";
            }
            LocalDateTime sentAt = item.getSentAt();
            TradingMessageCategory category = data.getCategory();
            String accountName = data.getAccountName();
            String objectId = data.getObjectId();

            PushServiceToggle toggle = this.toggle;

            // The toggle is queried on each build call, not once when the factory is made.
            TradingCell.Params params = new TradingCell.Params(
                    category,
                    accountName,
                    objectId,
                    toggle.isTradingOperationsInNotificationBarEnabled()
            );
            // Title first, body second, in the shared content description format.
            String text = resources.getString(R.string.nf_notification_cell_content_description,
                    new Object[] {
                            talkbackHelper.vocalize(title, null),
                            talkbackHelper.vocalize(str, null) });

            // Doubled dots from the joined texts are read as one.
            String _fixTalkbackForDivider = text.replace("..", ".");

            String description = _fixTalkbackForDivider;
            result = new TradingCell(
                    sentAt,
                    title,
                    str,
                    params,
                    description
            );
        }
        return result;
    }

    @Override public final Object convert(Object obj) {
        // obj must be a Push whose data is a Trading; otherwise reading the data throws
        // ClassCastException.
        return build((Push) obj);
    }
}
