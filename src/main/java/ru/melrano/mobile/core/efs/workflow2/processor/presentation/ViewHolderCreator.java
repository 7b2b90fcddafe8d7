/*
 * Factory contract giving a new view holder of type T and its class, neither null.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation;

import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public interface ViewHolderCreator<T extends WidgetViewHolder> {

    @NonNull
    T createViewHolder();

    @NonNull
    Class<T> getViewHolderClass();
}
