package app.widget.binding;

import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class LinkViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new ReadonlyTextFieldViewHolder();
    }

    @Override
    public final Class<ReadonlyTextFieldViewHolder> getViewHolderClass() {
        // Returns the class that createViewHolder instantiates, so both answers name one type.
        return ReadonlyTextFieldViewHolder.class;
    }
}
