package app.portfolio6;

import app.money2.Money2;

import inv.feature.portfolio.core.api.data.model.MoneyDto;

import java.util.Currency;

public final class MoneyMapper {
    /**
     * Currency.getInstance throws for a null or unrecognised currency code.
     */
    public static Money2 toMoney(MoneyDto dto) {
        return new Money2(dto.value, Currency.getInstance(dto.currencyCode));
    }
}
