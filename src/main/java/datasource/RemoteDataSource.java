/*
 * Two coroutine-style calls taking a Continuation. fetch, given a flag, yields updated trade push
 * properties, and load yields trade subscription properties.
 */
package datasource;

import tariff.query.TradeSubsPropsQuery;
import tariff.query.UpdateTradePushPropsMutation;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource {
    Object fetch(boolean z, Continuation<? super UpdateTradePushPropsMutation.UpdateTradePushProps> continuation);

    Object load(Continuation<? super TradeSubsPropsQuery.TradeSubsProps> continuation);
}
