package app.feedback2;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.qualeno.model.QualeNoInstrument;

import qualeno.model.QualeNoDomainModel;
import qualeno.model.QualeNoKeysModel;

public interface ContentRepository {
    void reportEvents(String str, List<QualeNoInstrument> list);

    /**
     * This is a suspend function: the list of QualeNoDomainModel comes back through
     * continuation.
     */
    Object fetchEntries(List<QualeNoKeysModel> list, boolean z, Continuation<? super List<QualeNoDomainModel>> continuation);
}
