/*
 * Loads and stores instrument data through Kotlin suspend functions. Each method's Continuation
 * receives the result, and the returned Object is either that result or the coroutine suspension
 * marker. The lookups resume with one InstrumentDetail, while the map methods turn lists of ids or
 * refs into lists of market or static data.
 */
package app.analytics11;

import instrument.InstrumentId;
import instrument.InstrumentRef;

import app.instrument4.InstrumentDetail;
import app.instrument4.InstrumentMarketData;
import app.instrument4.InstrumentStaticData;
import app.instrument4.MarketData;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface InstrumentRepository {
    /**
     * The raw ArrayList and Continuation types leave both the element type and the result type
     * unchecked, as in saveAll.
     */
    Object deleteAll(ArrayList arrayList, Continuation continuation);

    Object findById(String str, Continuation<? super InstrumentDetail> continuation);

    Object mapEntries(List<InstrumentId> list, Continuation<? super List<MarketData>> continuation);

    Object mapItems(List<InstrumentRef> list, Continuation<? super List<InstrumentMarketData>> continuation);

    Object mapSummaries(List<InstrumentId> list, Continuation<? super List<InstrumentStaticData>> continuation);

    Object queryByIds(List<String> list, List<String> list2, Continuation<? super InstrumentDetail> continuation);

    Object resolveAccount(String str, String str2, Continuation<? super InstrumentDetail> continuation);

    Object saveAll(ArrayList arrayList, Continuation continuation);

    /**
     * The Flow itself comes from a suspend call, so it is available only after the call resumes,
     * and it then emits lists over time.
     */
    Object watchItems(List<InstrumentRef> list, Continuation<? super Flow<? extends List<InstrumentMarketData>>> continuation);
}
