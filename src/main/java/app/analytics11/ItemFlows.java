/*
 * Supplies market data for an instrument ref through Kotlin suspend functions. loadItemFlow
 * resumes with one value and watchItemFlow with a statistics Flow selected by z. watchResultFlow
 * resumes with a Flow of kotlin.Result, each element holding either data or a failure.
 */
package app.analytics11;

import instrument.InstrumentRef;

import app.instrument4.InstrumentMarketData;
import app.instrument4.InstrumentStatisticsData;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ItemFlows {
    Object loadItemFlow(InstrumentRef instrumentRef, Continuation<? super InstrumentMarketData> continuation);

    Object watchItemFlow(InstrumentRef instrumentRef, boolean z, Continuation<? super Flow<InstrumentStatisticsData>> continuation);

    Object watchResultFlow(InstrumentRef instrumentRef, Continuation<? super Flow<Result<InstrumentMarketData>>> continuation);
}
