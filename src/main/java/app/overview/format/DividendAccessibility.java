/*
 * Builds the display text and the TalkBack description for the dividend figure of an instrument's
 * market data.
 */
package app.overview.format;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.TextUtils2;
import app.instrument4.InstrumentMarketData;
import inv.accessibility.talkback.TalkbackHelper;
import inv.accessibility.utils.InvAccessibilityText;

import java.math.BigDecimal;

import ru.melrano.investor.R;

public final class DividendAccessibility {
    public final @NonNull Context context;
    public final @NonNull TalkbackHelper talkback;

    public DividendAccessibility(@NonNull Context context) {
        this.context = context;
        this.talkback = new TalkbackHelper(context.getResources());
    }

    public @NonNull InvAccessibilityText describeDividends(@NonNull InstrumentMarketData data)
            throws IllegalArgumentException {
        // Prefers the next face value and falls back to the last one; when both are null the
        // method throws IllegalArgumentException.
        final BigDecimal dividendValue = data.getBondData().getBondFaceValueNext() != null ?
                data.getBondData().getBondFaceValueNext() :
                data.getBondData().getBondFaceValueLast();
        if (dividendValue == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // toPlainString avoids exponent notation, and the decimal point becomes a comma, so 7.5 is
        // shown as "7,5%".
        final String dividendText = TextUtils2.concat(
                dividendValue
                        .toPlainString()
                        .replace(".", ","),
                "%");

        // The spoken form is the dividends title, a colon, the percent vocalized by
        // TalkbackHelper, and a closing period.
        return new InvAccessibilityText(
                dividendText,
                context.getText(R.string.instrument_overview_bond_details_dividends_title) +
                ": " + talkback.vocalizePercent(dividendText) + "."
        );
    }
}
