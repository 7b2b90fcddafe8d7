package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import field.widget.ReadonlyTextFieldViewHolder;

/**
 * Creates ReadonlyTextFieldViewHolder; the class from getViewHolderClass has to match the instance
 * built in createViewHolder.
 */
public final class SpacerViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new ReadonlyTextFieldViewHolder();
    }

    @Override
    public final Class<ReadonlyTextFieldViewHolder> getViewHolderClass() {
        return ReadonlyTextFieldViewHolder.class;
    }
}
