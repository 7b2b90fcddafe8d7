/*
 * Declares per-ticker streams of market data for tendency, mood and index futures. Each method
 * returns a Kotlin Flow whose items are wrapped in SocketResult.
 */
package market.dynamic;

import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencySecurities;
import inv.feature.market.main.composite.domain.model.dynamic.MoodDynamicData;
import inv.feature.market.main.composite.domain.model.dynamic.Securities;
import inv.feature.market.main.composite.domain.model.dynamic.TendencyDynamicData;
import inv.socketio.SocketResult;

import kotlinx.coroutines.flow.Flow;

public interface MarketDynamicDataSource {
    Flow<SocketResult<TendencyDynamicData>> getTendency(String ticker);

    Flow<SocketResult<MoodDynamicData>> getMood(String ticker);

    Flow<SocketResult<IndexFuturesCurrencySecurities>> getIndexFutures(String ticker, Securities securities);
}
