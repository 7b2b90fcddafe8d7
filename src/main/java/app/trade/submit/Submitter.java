package app.trade.submit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface Submitter {
    /**
     * Suspending call seen from Java; the outcome arrives through the continuation.
     */
    Object submit(ArrayList arrayList, List list, Map map, boolean bool, Continuation continuation);
}
