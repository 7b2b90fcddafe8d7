/*
 * Declares the suspending lookups for instrument data. Each method follows the Kotlin coroutine
 * calling convention: it takes a Continuation and returns Object, which is either the finished
 * result or a suspension marker.
 */
package inv.feature.instrument.data.impl.data;

import inv.network.apollo.request.InvInstrumentsRq;
import inv.network.apollo.type.InstrumentKeyRq;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InstrumentDataSource {

    /**
     * Unlike the other lookups, this one resolves to a StaticDataResponse rather than a query's
     * Data type.
     */
    @Nullable
    Object getInstrumentStaticData(@NotNull List<InstrumentKeyRq> keys, @NotNull Continuation<? super InstrumentsStaticDataQuery.StaticDataResponse> continuation);

    @Nullable
    Object getInstrumentDetail(@NotNull InvInstrumentsRq invInstrumentsRq, @NotNull Continuation<? super InstrumentDetailQuery.Data> continuation);

    @Nullable
    Object getInstrumentNames(@NotNull List<String> list, @NotNull Continuation<? super InstrumentNameQuery.Data> continuation);

    @Nullable
    Object getMarketDataByType(@NotNull List<InstrumentKeyRq> keys, @NotNull Continuation<? super MarketDataQuery.Data> continuation);

    @Nullable
    Object getMarketData(@NotNull List<InstrumentKeyRq> keys, @NotNull Continuation<? super MarketDataQuery.Data> continuation);
}
