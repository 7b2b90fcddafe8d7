/*
 * Converts a MoneyDto to Money, resolving the currency code with Currency.getInstance, which
 * throws for a code that is not a supported ISO 4217 currency.
 */
package app.portfolio6;

import app.money2.Money;

import inv.feature.portfolio.core.api.data.model.MoneyDto;

import java.util.Currency;

public final class MoneyMapper {
    public static Money toMoney(MoneyDto dto) {
        return new Money(dto.getValue(), Currency.getInstance(dto.getCurrencyCode()));
    }

    public final Money map(MoneyDto dto) {
        return toMoney(dto);
    }
}
