/*
 * Declares four suspend-style tariff fetches; each result reaches its Kotlin Continuation as a
 * tariff query or mutation value, and the two mutation-typed fetches also take a boolean.
 */
package app.data.sources;

import tariff.query.BririTiaSubsPropsQuery.BririTiaSubsProps;
import tariff.query.TradeSubsPropsQuery.TradeSubsProps;
import tariff.query.UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsProps;
import tariff.query.UpdateTradePushPropsMutation.UpdateTradePushProps;

import kotlin.coroutines.Continuation;

public interface AsyncDataSource {

    Object fetchSummary(boolean action, Continuation<? super UpdateTradePushProps> continuation);
    Object fetchDetails(boolean action, Continuation<? super UpdateBririTiaSubsProps> continuation);
    /**
     * The Object return follows the suspend convention: either the value itself or a suspension
     * marker, with the value delivered later through the continuation.
     */
    Object fetchOverview(Continuation<? super TradeSubsProps> continuation);
    Object fetchStatus(Continuation<? super BririTiaSubsProps> continuation);

}
