/*
 * Turns an instrument quantity into display text, choosing a plural or pattern resource by
 * instrument type; the lots hint and amount prompt observers reach it through BuyViewModel.
 */
package app.amount.ui;

import android.content.res.Resources;

import app.text4.TextFormatKt;
import inv.network.entity.enums.InstrumentType;

import java.util.Currency;

import ru.melrano.investor.R;

public final class InstrumentCountFormatter {
    public final Resources resources;

    public InstrumentCountFormatter(Resources resources) {
        this.resources = resources;
    }

    public final String formatInstrumentCount(InstrumentType instrumentType, long count, boolean isIos, String currencyCode) {
        String quantityString;
        // Stocks and ETFs share one plural resource; count 3 selects that resource's plural form
        // for 3.
        if (instrumentType == InstrumentType.STOCK || instrumentType == InstrumentType.ETF) {
            return TextFormatKt.formatQuantity(this.resources, R.plurals.stock_plural, count, Long.valueOf(count));
        }
        if (instrumentType == InstrumentType.BOND) {
            // IOS bonds use a fixed pattern string with the count instead of the bond plural.
            if (isIos) {
                quantityString = this.resources.getString(R.string.ios_count_pattern, Long.valueOf(count));
            } else {
                quantityString = TextFormatKt.formatQuantity(this.resources, R.plurals.bond_plural, count, Long.valueOf(count));
            }
        } else if (instrumentType != InstrumentType.CURRENCY || currencyCode == null) {
            quantityString = TextFormatKt.formatQuantity(this.resources, R.plurals.paper_plural, count, Long.valueOf(count));
        } else {
            // The count followed by the currency symbol for the default locale;
            // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
            // 4217.
            return count + " " + Currency.getInstance(currencyCode).getSymbol();
        }
        return quantityString;
    }
}
