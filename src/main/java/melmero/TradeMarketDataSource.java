/*
 * Contract for two coroutine Flows: one of query strings and one of TradeMarketData for a given
 * InstrumentSecurity.
 */
package melmero;

import inv.feature.tradeoperations.impl.domain.models.InstrumentSecurity;
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData;

import kotlinx.coroutines.flow.Flow;

public interface TradeMarketDataSource {
    Flow<String> observeQuery();

    Flow<TradeMarketData> observeMarketData(InstrumentSecurity instrument);
}
