/*
 * Pairs a String-to-BigDecimal cache with a fixed rate key; callers use these public fields
 * directly.
 */
package market.cache;

import apiclient.ApiClientConfig;

import java.math.BigDecimal;

public final class CurrencyRateStorage {
    public final ApiClientConfig<String, BigDecimal> cache;
    public final String rateKey = "CurrencyRateStorage_rate_key";

    public CurrencyRateStorage(ApiClientConfig<String, BigDecimal> currencyRateData) {
        this.cache = currencyRateData;
    }
}
