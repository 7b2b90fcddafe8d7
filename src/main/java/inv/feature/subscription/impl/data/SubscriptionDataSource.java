/*
 * Declares the subscription network calls as Kotlin suspend functions, each taking a Continuation
 * and returning either the mutation or query result or a suspension marker.
 */
package inv.feature.subscription.impl.data;

import inv.network.apollo.type.ChangeType;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

public interface SubscriptionDataSource {
    Object fetchSubscription(String s, Continuation<? super AllSubsInstrumentsListQuery.AllSubsInstrumentsList> continuation);

    Object applyChange(String s, BigDecimal bigDecimal, ChangeType changeType, Continuation<? super CreateInstrumentSubscriptionMutation.CreateInstrumentSubscription> continuation);

    /**
     * Despite its name, this call resolves to the delete-subscription mutation's result type.
     */
    Object applyChangeWithDetails(String str, BigDecimal bigDecimal, ChangeType changeType, Continuation<? super DeleteInstrumentSubscriptionMutation.DeleteInstrumentSubscription> continuation);
}
