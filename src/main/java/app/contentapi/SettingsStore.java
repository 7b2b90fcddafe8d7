package app.contentapi;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SettingsStore {

    /**
     * The list and continuation are raw types, so element and result types are not checked at
     * compile time.
     */
    Object saveItems(ArrayList items, Continuation continuation);

    Object saveSettings(
            int paid,
            int pending,
            int warn,
            String paidName,
            boolean isSelected,
            Continuation<? super Unit> continuation
    );
}
