/*
 * Declares a suspending loader that, for an instrument id, yields a flow of results, each holding
 * a list of position summaries.
 */
package app.portfolio.model;

import instrument.InstrumentId;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface BuyAvailabilityLoader {

   Object loadItems(InstrumentId instrumentId, Continuation<? super Flow<? extends Result<? extends List<? extends PositionSummary>>>> continuation);
}
