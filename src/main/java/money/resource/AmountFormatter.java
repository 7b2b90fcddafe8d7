/*
 * Declares one operation that renders an amount string with an optional prefix and an optional
 * currency.
 */
package money.resource;

import androidx.annotation.Nullable;

import ru.melrano.mobile.core.models.data.base.money.Currency;

public interface AmountFormatter {
    String formatAmount(@Nullable String prefix, @Nullable String value, @Nullable final Currency currency);
}
