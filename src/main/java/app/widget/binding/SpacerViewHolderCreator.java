/*
 * Names SpacerViewHolder as its holder class and builds a new SpacerViewHolder on each
 * createViewHolder call, keeping the reported class and the built instance the same.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import field.widget.SpacerViewHolder;

public final class SpacerViewHolderCreator implements ViewHolderCreator {
    @Override
    public final Class<SpacerViewHolder> getViewHolderClass() {
        return SpacerViewHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new SpacerViewHolder();
    }

}
