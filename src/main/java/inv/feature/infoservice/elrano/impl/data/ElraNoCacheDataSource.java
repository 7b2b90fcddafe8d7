/*
 * Keeps financial indicators and their configuration in one TimedCache, taken from the account API
 * under a fixed key. Both kinds of entry share this cache and are told apart by key type and by
 * the class given on read. saveIndicator and getIndicatorList handle indicator values, while
 * saveIndicatorList and getIndicator handle configuration. Every method returns at once instead of
 * suspending.
 */
package inv.feature.infoservice.elrano.impl.data;

import account.AccountApi;

import app.cache.TimedCache;

import ralverel.data.FinancialIndicator;
import ralverel.data.FinancialIndicatorConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ElraNoCacheDataSource implements ElraNoDataSource {
    /**
     * Built once in the constructor; all four methods read and write this one instance.
     */
    public final TimedCache<Object> cache;

    public ElraNoCacheDataSource(AccountApi accountApi) {
        this.cache = accountApi.getSecond().forKey("FINANCIAL_INDICATORS_CACHE").build();
    }

    @Override // inv.feature.infoservice.elrano.impl.data.ElraNoDataSource
    public final Object saveIndicator(CacheKey.FinancialIndicatorCacheKey financialIndicatorCacheKey, FinancialIndicator financialIndicator, Continuation<? super Unit> continuation) {
        this.cache.put(financialIndicatorCacheKey, financialIndicator);
        // The memory cache stores at once, so the call never suspends; callers see Unit.
        return Unit.INSTANCE;
    }

    @Override // inv.feature.infoservice.elrano.impl.data.ElraNoDataSource
    public final Object getIndicator(CacheKey.ConfigCacheKey configCacheKey, Continuation<? super FinancialIndicatorConfig> continuation) {
        // The read is typed by class; a missing or expired entry gives null.
        return this.cache.getValue(FinancialIndicatorConfig.class, configCacheKey);
    }

    @Override // inv.feature.infoservice.elrano.impl.data.ElraNoDataSource
    public final Object getIndicatorList(CacheKey.FinancialIndicatorCacheKey financialIndicatorCacheKey, Continuation<? super FinancialIndicator> continuation) {
        // Reads what saveIndicator wrote, using the same key type and the FinancialIndicator
        // class.
        return this.cache.getValue(FinancialIndicator.class, financialIndicatorCacheKey);
    }

    @Override // inv.feature.infoservice.elrano.impl.data.ElraNoDataSource
    public final Object saveIndicatorList(CacheKey.ConfigCacheKey configCacheKey, FinancialIndicatorConfig financialIndicatorConfig, Continuation<? super Unit> continuation) {
        // Writes the value that getIndicator reads back.
        this.cache.put(configCacheKey, financialIndicatorConfig);
        // As saveIndicator, it never suspends.
        return Unit.INSTANCE;
    }
}
