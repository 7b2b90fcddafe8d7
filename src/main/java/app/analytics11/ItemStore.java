/*
 * Has the same three signatures as ItemFlows under other names: a single fetch, a statistics Flow
 * selected by z, and a Flow of kotlin.Result values that each carry data or a failure.
 */
package app.analytics11;

import instrument.InstrumentRef;

import app.instrument4.InstrumentMarketData;
import app.instrument4.InstrumentStatisticsData;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ItemStore {
    Object fetchItem(InstrumentRef instrumentRef, Continuation<? super InstrumentMarketData> continuation);

    Object observeItems(InstrumentRef instrumentRef, boolean z, Continuation<? super Flow<InstrumentStatisticsData>> continuation);

    Object observeResults(InstrumentRef instrumentRef, Continuation<? super Flow<Result<InstrumentMarketData>>> continuation);
}
