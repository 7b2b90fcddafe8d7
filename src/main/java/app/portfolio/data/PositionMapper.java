package app.portfolio.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import instrument.InstrumentId;

import app.market.price.MarketPrice;

public interface PositionMapper {

    /**
     * The ArrayList and Continuation carry no element types, so callers must pass matching types
     * themselves.
     */
    @NonNull
    Object saveAll(
            @NonNull ArrayList prices,
            @NonNull Continuation continuation);

    @Nullable
    Object mapToPositions(
            @NonNull List<InstrumentId> instrumentIds,
            @NonNull Continuation<? super List<MarketPrice>> continuation);
}
