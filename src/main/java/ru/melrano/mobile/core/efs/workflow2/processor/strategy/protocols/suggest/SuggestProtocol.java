/*
 * Gives strategies both a snapshot of a widget's suggestion list and a feed of its changes. @Keep
 * holds the interface and its methods through code shrinking.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * A widget that shows suggestions: gives the current list and tells when it changes.
 */
@Keep
public interface SuggestProtocol extends StrategyProtocol {

    /**
     * Annotated non-null, so a widget with nothing to suggest must return an empty list rather
     * than null.
     */
    @NonNull
    List<ReferenceItem> currentSuggestions();

    /**
     * The listener and the returned Subscription are both annotated non-null. The listener
     * receives each updated list of suggestion items.
     */
    @NonNull
    Subscription onSuggestionsUpdate(@NonNull OnNonNullValueChanged<List<ReferenceItem>> listener);
}
