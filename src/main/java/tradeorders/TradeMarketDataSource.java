package tradeorders;

import inv.feature.tradeoperations.impl.domain.models.InstrumentSecurity;
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData;

import kotlinx.coroutines.flow.Flow;

/**
 * Market data source on which trade order interactions rely.
 */
public interface TradeMarketDataSource {

    /**
     * Streams instrument ids over time instead of returning a single snapshot.
     */
    Flow<String> observeInstrumentIds();

    /**
     * Observes market data for the given instrument.
     */
    Flow<TradeMarketData> observeMarketData(InstrumentSecurity instrument);
}
