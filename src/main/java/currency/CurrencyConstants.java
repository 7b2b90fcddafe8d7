package currency;

import java.util.Currency;

/**
 * Константы для {@link Currency}
 */
public final class CurrencyConstants {

    /**
     * Доллар
     */
    public static final Currency usd = Currency.getInstance("USD");
    /**
     * Евро
     */
    public static final Currency eur = Currency.getInstance("EUR");

}
