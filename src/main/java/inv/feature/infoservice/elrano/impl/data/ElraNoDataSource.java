/*
 * Declares storage for financial indicators and their configuration as suspend functions seen from
 * Java. The key type decides the value kind: getIndicator and saveIndicatorList handle
 * configuration, while getIndicatorList and saveIndicator handle indicator values.
 */
package inv.feature.infoservice.elrano.impl.data;

import ralverel.data.FinancialIndicator;
import ralverel.data.FinancialIndicatorConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ElraNoDataSource {
    Object getIndicator(CacheKey.ConfigCacheKey configCacheKey, Continuation<? super FinancialIndicatorConfig> continuation);

    Object getIndicatorList(CacheKey.FinancialIndicatorCacheKey financialIndicatorCacheKey, Continuation<? super FinancialIndicator> continuation);

    Object saveIndicator(CacheKey.FinancialIndicatorCacheKey financialIndicatorCacheKey, FinancialIndicator financialIndicator, Continuation<? super Unit> continuation);

    Object saveIndicatorList(CacheKey.ConfigCacheKey configCacheKey, FinancialIndicatorConfig financialIndicatorConfig, Continuation<? super Unit> continuation);
}
