package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;

/**
 * A suggesting widget whose suggestions can be made cancelable and filtered by the typed text.
 */
@Keep
public interface SuggestConfigProtocol extends MutableSuggestProtocol {

    void setCancelableSuggest(boolean isCancelable);

    /**
     * Null restores the default filter.
     */
    void setSuggestFilter(@Nullable SuggestionFilter filter);

    interface SuggestionFilter {
        boolean apply(String input, ReferenceItem item);
    }
}
