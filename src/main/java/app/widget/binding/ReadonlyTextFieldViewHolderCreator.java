/*
 * Names ReadonlyTextFieldViewHolder as its holder class and builds a new one per createViewHolder
 * call. ReadonlyTextViewHolderCreator reports and builds this same class.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import field.widget.ReadonlyTextFieldViewHolder;

public final class ReadonlyTextFieldViewHolderCreator implements ViewHolderCreator {
    @Override
    public final Class<ReadonlyTextFieldViewHolder> getViewHolderClass() {
        return ReadonlyTextFieldViewHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new ReadonlyTextFieldViewHolder();
    }
}
