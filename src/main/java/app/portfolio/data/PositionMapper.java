/*
 * Declares two lookups in Kotlin suspend form over a list of instrument ids: saveAll yields
 * Instrument2 static data and mapToPositions yields MarketPrice values. Each lookup hands its list
 * through the continuation or returns the suspension marker.
 */
package app.portfolio.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import instrument.Instrument2;
import instrument.InstrumentId;

import app.market.price.MarketPrice;

public interface PositionMapper {

    /**
     * The static data of the given instruments, loaded for those not cached yet.
     */
    @Nullable
    Object saveAll(
            @NonNull List<InstrumentId> instrumentIds,
            @NonNull Continuation<? super List<Instrument2>> continuation);

    @Nullable
    Object mapToPositions(
            @NonNull List<InstrumentId> instrumentIds,
            @NonNull Continuation<? super List<MarketPrice>> continuation);
}
