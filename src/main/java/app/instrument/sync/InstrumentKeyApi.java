/*
 * Declares four calls in the compiled shape of Kotlin suspend functions: each takes a Continuation
 * typed with its result and returns Object, which is either that result or the coroutine
 * suspension marker. fetchKeyResponse takes no keys, and the other three take InstrumentKeyRq
 * lists and resume with different query data types.
 */
package app.instrument.sync;

import app.bond.model.AssetStaticDataQuery;
import app.bond.model.CurrencyMarketRateQuery;
import app.bond.model.InstrumentMarketDataQuery;
import app.bond.model.InstrumentStaticDataQuery;

import inv.network.apollo.type.InstrumentKeyRq;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface InstrumentKeyApi {
    public abstract Object fetchKeyResponse(Continuation<? super AssetStaticDataQuery.AssetStaticDataResult> continuation);

    public abstract Object submitKeys(List<InstrumentKeyRq> list, Continuation<? super InstrumentMarketDataQuery.InstrumentMarketDataData> continuation);

    public abstract Object removeKeys(ArrayList<InstrumentKeyRq> keys, Continuation<? super CurrencyMarketRateQuery.CurrencyMarketRateData> continuation);

    public abstract Object syncKeys(List<InstrumentKeyRq> keys, Continuation<? super InstrumentStaticDataQuery.Data> keys2);

}
