/*
 * Builds the display text and the TalkBack description for a percent figure taken from an
 * instrument's market data.
 */
package app.overview.format;

import android.content.Context;

import androidx.annotation.NonNull;

import app.instrument4.InstrumentMarketData;
import unnamed.CommonUtils2;
import decimals.DecimalUtils;
import inv.accessibility.talkback.TalkbackHelper;
import inv.accessibility.utils.InvAccessibilityText;

import java.math.BigDecimal;

import ru.melrano.investor.R;

public final class PercentAccessibility {
    public final @NonNull Context context;
    public final @NonNull TalkbackHelper talkback;

    public PercentAccessibility(@NonNull Context context) {
        this.context = context;
        this.talkback = new TalkbackHelper(context.getResources());
    }

    public InvAccessibilityText describePercent(@NonNull InstrumentMarketData data) {
        // Uses the last price when DecimalUtils accepts it, otherwise the close price. If neither
        // qualifies, the method throws IllegalArgumentException rather than returning null.
        final BigDecimal anyPercent =
                DecimalUtils.usableOrNull(data.getLastPrice()) ?
                        data.getLastPrice() :
                        DecimalUtils.usableOrNull(data.getClosePrice()) ?
                                data.getClosePrice() :
                                null;
        if (anyPercent == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // The formatted number gets a literal "%" suffix. The spoken form starts with the price
        // content description and ends with a period.
        final String percentText = CommonUtils2.formatDecimal(anyPercent, 6, 4) + "%";

        return new InvAccessibilityText(
                percentText,
                context.getText(R.string.price_content_description) + ": " +
                        talkback.vocalizePercent(percentText) + "."
        );
    }
}
