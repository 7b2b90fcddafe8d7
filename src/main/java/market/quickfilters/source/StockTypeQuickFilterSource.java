/*
 * Suspend-style source that fetches the list of stock-type quick filters through a Kotlin
 * Continuation.
 */
package market.quickfilters.source;

import java.util.List;

import kotlin.coroutines.Continuation;

import ru.melrano.sberinvestor.market.models.domain.StockTypeQuickFilter;

public interface StockTypeQuickFilterSource {
    Object fetchQuickFilters(Continuation<? super List<StockTypeQuickFilter>> continuation);
}
