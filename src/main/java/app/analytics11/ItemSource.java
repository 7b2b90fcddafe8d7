/*
 * Offers an instrument's market data through Kotlin suspend functions. It also has a plain
 * sharedEvents call that returns a raw MutableSharedFlow per ref, so that flow's element type is
 * unchecked.
 */
package app.analytics11;

import instrument.InstrumentRef;

import app.instrument4.InstrumentMarketData;
import app.instrument4.InstrumentStatisticsData;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public interface ItemSource {
    MutableSharedFlow sharedEvents(InstrumentRef instrumentRef);

    Object loadItem(InstrumentRef instrumentRef, Continuation<? super InstrumentMarketData> continuation);

    Object watchItemsState(InstrumentRef instrumentRef, boolean z, Continuation<? super Flow<InstrumentStatisticsData>> continuation);
}
