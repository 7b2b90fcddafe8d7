/*
 * Writable suggestion protocol: updateSuggestions replaces the shown ReferenceItem list, which
 * must not be null. Callers register callbacks for the action button, deleting a suggestion and
 * selecting one.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.callback.ValueConsumer;

import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;

@Keep
public interface MutableSuggestProtocol extends SuggestProtocol {

    void updateSuggestions(@NonNull List<ReferenceItem> items);

    /**
     * Unlike the delete and select setters, this listener parameter carries no nullability
     * annotation.
     */
    void setOnSuggestActionButtonClickListener(OnSuggestActionButtonClicker listener);

    void setOnDeleteSuggestListener(@Nullable ValueConsumer<ReferenceItem> listener);
    void setOnSelectSuggestListener(@Nullable ValueConsumer<ReferenceItem> listener);

    /**
     * Single-method callback with no arguments, usable as a lambda.
     */
    interface OnSuggestActionButtonClicker {
        void click();
    }
}
