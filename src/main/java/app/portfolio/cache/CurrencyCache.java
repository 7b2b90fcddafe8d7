/*
 * Contract for keeping rates per currency, a separate set of market rates and the currency info
 * list. buildRateMap maps a chosen list of currencies to their market rates.
 */
package app.portfolio.cache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;

import currency2.CurrencyInfo;

public interface CurrencyCache {

    void setCurrencies(List<CurrencyInfo> currencies);

    List<CurrencyInfo> getCurrencies();

    LinkedHashMap<Currency, BigDecimal> buildRateMap(List<Currency> only);

    void putRate(BigDecimal bigDecimal, Currency cur);

    BigDecimal getRate(Currency cur);

    void putRateIfValid(BigDecimal readRate, Currency rateCur);
}
