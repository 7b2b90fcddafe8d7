/*
 * Declares a lookup from a currency code string to a Currency, which may return null.
 */
package money.resource;

import androidx.annotation.Nullable;

import ru.melrano.mobile.core.models.data.base.money.Currency;

public interface CurrencyResolver {
    @Nullable
    Currency resolveCurrency(String currencyIsoCode);
}
