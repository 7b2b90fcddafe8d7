/*
 * Maps each market scope type to the singleton filter feature API that serves it. Two scopes share
 * one API, and a null argument fails in the switch.
 */
package app.market3;

import kotlin.NoWhenBranchMatchedException;

import ru.melrano.sberinvestor.market.di.FilterFeatureApiImpl;
import ru.melrano.sberinvestor.market.di.MarketBondFilterFeatureApi;
import ru.melrano.sberinvestor.market.di.MarketBpifFilterFeatureApi;
import ru.melrano.sberinvestor.market.di.MarketFundFilterFeatureApi;
import ru.melrano.sberinvestor.market.di.MarketScopeType;
import ru.melrano.sberinvestor.market.di.MarketStockFilterFeatureApi;

public final class MarketFilterFactory {

    /**
     * Returns one shared instance for each scope, never a new object.
     */
    public static final FilterFeatureApiImpl getFilterFeatureApi(final MarketScopeType $this$filterFeatureApi) {
        //noinspection DataFlowIssue
        return switch ($this$filterFeatureApi) {
            case Stock -> MarketStockFilterFeatureApi.INSTANCE;
            case Bond -> MarketBondFilterFeatureApi.instance;
            case Fund -> MarketFundFilterFeatureApi.INSTANCE;
            case Bpif -> MarketBpifFilterFeatureApi.INSTANCE;
            // DifficultInstruments reuses the stock filter, so these two scopes get the very same
            // instance.
            case DifficultInstruments -> MarketStockFilterFeatureApi.INSTANCE;
            // Taken by any constant not listed above; a null argument has already thrown
            // NullPointerException at the switch.
            default -> throw new NoWhenBranchMatchedException();
        };
    }

}
