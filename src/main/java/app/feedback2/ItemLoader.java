/*
 * Declares a single suspend-style loader, where the list of QualeNoInstrument comes back through
 * the continuation.
 */
package app.feedback2;

import java.util.List;

import app.qualeno.model.QualeNoInstrument;
import kotlin.coroutines.Continuation;
import qualeno.model.InstrumentInfoRequest;

public interface ItemLoader {
    Object loadItems(List<InstrumentInfoRequest> items, boolean forceReload, boolean onlySuccessful, Continuation<? super List<QualeNoInstrument>> continuation);
}
