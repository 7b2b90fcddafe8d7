package app.widget.binding;

import field.widget.ReadonlyTextFieldViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

/**
 * Supplies ReadonlyTextFieldViewHolder. The class reported here and the instance created below
 * must stay the same type.
 */
public final class ReadonlyTextFieldViewHolderCreator implements ViewHolderCreator {

    @Override
    public Class<ReadonlyTextFieldViewHolder> getViewHolderClass() {
        return ReadonlyTextFieldViewHolder.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        return new ReadonlyTextFieldViewHolder();
    }
}
