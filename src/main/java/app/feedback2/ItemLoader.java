package app.feedback2;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface ItemLoader {
    /**
     * This is a suspend function: the result comes back through continuation or is returned
     * directly.
     */
    Object loadItems(ArrayList arrayList, boolean z, boolean z2, Continuation continuation);
}
