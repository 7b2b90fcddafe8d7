/*
 * Turns a price change push into a PriceChangeCell for the notification feed, or null when the
 * push has no data. The title falls back to a string resource, and the spoken description joins
 * the vocalized title and message through one format resource. convert lets it serve as a
 * Converter by delegating to build.
 */
package app.push.cell;

import android.content.res.Resources;

import converter.Converter;

import inv.accessibility.talkback.TalkbackHelper;
import inv.feature.notification.feed.impl.presentation.cell.PriceChangeCell;
import inv.library.push.api.domain.model.entity.PriceChange;

import java.time.LocalDateTime;

import push.Push;

import ru.melrano.investor.R;
import androidx.activity.t_2;
import kotlin.text.StringsKt;

public final class PriceChangeCellFactory extends Converter implements CellFactory2<PriceChange> {

    public final Resources resources;
    public final TalkbackHelper talkbackHelper;

    public PriceChangeCellFactory(Resources res, TalkbackHelper helper) {
        resources = res;
        talkbackHelper = helper;
    }

    public final PriceChangeCell build(Push<PriceChange> push) {
        Push<PriceChange> item = push;
        PriceChangeCell result;
        PriceChange data = item.getMessage().getData();
        if (data == null) {
            result = null;
        } else {
            String title = data.getTitle();
            if (title == null) {
                title = resources.getString(R.string.notification_price_changing);
            }
            LocalDateTime sentAt = item.getSentAt();
            // The cell keeps message as is, even null; only the spoken description replaces null
            // with an empty string.
            String message = data.getMessage();
            String instrumentId = data.getInstrumentId();

            // Title comes first and message second in the nf_notification_cell_content_description
            // format.
            String text = resources.getString(R.string.nf_notification_cell_content_description,
                    new Object[] { talkbackHelper.vocalize(title, null),
                            talkbackHelper.vocalize(message == null ? "" : message, null) });

            // Doubled dots from the joined texts are read as one.
            String _fixTalkbackForDivider = text.replace("..", ".");

            String description = _fixTalkbackForDivider;
            result = new PriceChangeCell(
                    sentAt,
                    title,
                    message,
                    instrumentId,
                    description
            );
        }
        return result;
    }

    @Override public final Object convert(Object obj) {
        // obj must be a Push whose data is a PriceChange; otherwise reading the data throws
        // ClassCastException.
        return build((Push) obj);
    }
}
