package inv.feature.instrument.data.impl.data;

import inv.network.apollo.request.InvInstrumentsRq;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method is a Kotlin suspending call: the Continuation receives the result, and the returned
 * Object is either that result or the suspension marker.
 */
public interface InstrumentDataSource {

    @Nullable
    Object loadInstruments(@NotNull ArrayList instrumentCodes, @NotNull Continuation continuation);

    @Nullable
    Object getInstruments(@NotNull InvInstrumentsRq invInstrumentsRq, @NotNull Continuation<? super InstrumentDetailQuery.Data> continuation);

    @Nullable
    Object getInstrumentsByIds(@NotNull List<String> list, @NotNull Continuation<? super InstrumentNameQuery.Data> continuation);

    @Nullable
    Object saveInstruments(@NotNull ArrayList arrayList, @NotNull Continuation continuation);

    @Nullable
    Object deleteInstruments(@NotNull ArrayList arrayList, @NotNull Continuation continuation);
}
