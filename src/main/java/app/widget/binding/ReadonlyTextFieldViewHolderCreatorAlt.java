/*
 * Reports ReadonlyTextFieldViewHolder as the holder class and builds a new
 * ReadonlyTextFieldViewHolder on each call. This matches the other
 * ReadonlyTextFieldViewHolderCreator variants in this package.
 */
package app.widget.binding;

import field.widget.ReadonlyTextFieldViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ReadonlyTextFieldViewHolderCreatorAlt implements ViewHolderCreator {

    @Override
    public Class<ReadonlyTextFieldViewHolder> getViewHolderClass() {
        return ReadonlyTextFieldViewHolder.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        // No instance is cached, so each caller receives its own holder.
        return new ReadonlyTextFieldViewHolder();
    }

}
