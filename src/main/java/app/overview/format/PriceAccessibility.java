/*
 * Builds the display text and the TalkBack description for an instrument's price in its currency.
 * describePrice picks a quote, scales it with PriceScaler for the instrument type and scale, then
 * appends the currency symbol.
 */
package app.overview.format;

import android.content.Context;

import androidx.annotation.NonNull;

import app.instrument4.InstrumentMarketData;
import unnamed.CommonUtils2;
import decimals.DecimalUtils;
import app.locale.AppLocale;
import inv.accessibility.talkback.TalkbackHelper;
import inv.accessibility.utils.InvAccessibilityText;
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily;

import java.math.BigDecimal;
import java.util.Currency;

import ru.melrano.investor.R;

public final class PriceAccessibility {
    public final @NonNull Context context;
    public final @NonNull TalkbackHelper talkback;

    public PriceAccessibility(@NonNull Context context) {
        this.context = context;
        this.talkback = new TalkbackHelper(context.getResources());
    }

    public @NonNull InvAccessibilityText describePrice(
            int scale,
            @NonNull InstrumentTypeFamily type,
            @NonNull InstrumentMarketData data) {
        // Currency is checked first, so a missing currency throws IllegalArgumentException even
        // when a price is present.
        final Currency currency = data.getCurrency();
        if (currency == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // The last price is preferred when DecimalUtils accepts it, then the close price. With
        // neither, priceInCurrency stays null and the check below throws.
        final BigDecimal anyPrice =
                DecimalUtils.usableOrNull(data.getLastPrice()) ?
                        data.getLastPrice() :
                        DecimalUtils.usableOrNull(data.getClosePrice()) ?
                                data.getClosePrice() :
                                null;
        // Goes through PriceScaler, so for BONDS the spoken amount is the face-value product
        // rather than the raw quote.
        final BigDecimal priceInCurrency = anyPrice != null ? PriceScaler.scale(
                anyPrice,
                type,
                data,
                scale
        ) : null;
        if (priceInCurrency == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // The currency symbol is taken for AppLocale.locale.
        final String priceText = CommonUtils2.formatDecimal(priceInCurrency, 6, 4)
                + " " + currency.getSymbol(AppLocale.locale);

        // vocalizeCurrency receives the Currency together with the formatted text. The spoken form
        // is the price content description, a colon, that result and a period.
        return new InvAccessibilityText(
                priceText,
                context.getText(R.string.price_content_description) +
                        ": " + talkback.vocalizeCurrency(priceText, currency) + "."
        );
    }
}
