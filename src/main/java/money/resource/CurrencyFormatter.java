/*
 * Declares one operation that joins an amount string and a currency, either of which may be null.
 */
package money.resource;

import androidx.annotation.Nullable;

import ru.melrano.mobile.core.models.data.base.money.Currency;

public interface CurrencyFormatter {

    String formatWithCurrency(@Nullable String value, @Nullable Currency currency);
}
