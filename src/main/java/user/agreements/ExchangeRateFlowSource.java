package user.agreements;

import inv.network.entity.currency.CurrencyType;

import java.math.BigDecimal;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

/**
 * Exposes exchange rates by currency as a flow.
 */
public interface ExchangeRateFlowSource {
    Flow<Map<CurrencyType, BigDecimal>> getExchangeRates();
}
