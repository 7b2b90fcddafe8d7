/*
 * Supplies exchange rates for a set of currencies as flows: one emits a single result for the
 * whole rate map, the other a map holding a separate result for each currency.
 */
package app.currency5;

import inv.network.entity.currency.CurrencyType;

import inv.util.result.InvestorResult;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

public interface CurrencyRateSource {

	Flow<InvestorResult<Map<CurrencyType, BigDecimal>>> getExchangeRates(Set<? extends CurrencyType> currencies);

	Flow<Map<CurrencyType, InvestorResult<BigDecimal>>> observeExchangeRates(Set<? extends CurrencyType> currencies);
}
