package inv.feature.infoservice.elrano.impl.data;

import account.AccountApi;

import cache.KeyValueCache;

import ralverel.data.FinancialIndicator;
import ralverel.data.FinancialIndicatorConfig;

import app.currency3.UiHelpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ElraNoCacheDataSource implements ElraNoDataSource {
    public final KeyValueCache cache;

    public ElraNoCacheDataSource(AccountApi accountApi) {
        // One cache, named FINANCIAL_INDICATORS_CACHE and kept in the account's storage, holds
        // both configs and indicators. They are told apart only by their keys.
        this.cache = UiHelpers.cacheBuilder(accountApi.getStorage(), "FINANCIAL_INDICATORS_CACHE").build();
    }

    @Override // inv.feature.infoservice.elrano.impl.data.ElraNoDataSource
    public final Object saveIndicator(CacheKey.FinancialIndicatorCacheKey financialIndicatorCacheKey, FinancialIndicator financialIndicator, Continuation<? super Unit> continuation) {
        Object saved = this.cache.put(financialIndicatorCacheKey, financialIndicator, null, continuation);
        // COROUTINE_SUSPENDED is passed back so the caller suspends. Any other result of put is
        // replaced by Unit, so callers never see what put returned.
        return saved == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? saved : Unit.INSTANCE;
    }

    @Override // inv.feature.infoservice.elrano.impl.data.ElraNoDataSource
    public final Object getIndicator(CacheKey.ConfigCacheKey configCacheKey, Continuation<? super FinancialIndicatorConfig> continuation) {
        // The read is typed by class, and whatever get returns, including the suspension marker,
        // goes back unchanged.
        return this.cache.get(configCacheKey, FinancialIndicatorConfig.class, continuation);
    }

    @Override // inv.feature.infoservice.elrano.impl.data.ElraNoDataSource
    public final Object getIndicatorList(CacheKey.FinancialIndicatorCacheKey financialIndicatorCacheKey, Continuation<? super FinancialIndicator> continuation) {
        return this.cache.get(financialIndicatorCacheKey, FinancialIndicator.class, continuation);
    }

    @Override // inv.feature.infoservice.elrano.impl.data.ElraNoDataSource
    public final Object saveIndicatorList(CacheKey.ConfigCacheKey configCacheKey, FinancialIndicatorConfig financialIndicatorConfig, Continuation<? super Unit> continuation) {
        Object saved = this.cache.put(configCacheKey, financialIndicatorConfig, null, continuation);
        // Same suspension handling as saveIndicator.
        return saved == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? saved : Unit.INSTANCE;
    }
}
