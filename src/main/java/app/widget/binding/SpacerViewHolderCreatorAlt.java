/*
 * Reports SpacerViewHolder as its holder class and creates a new SpacerViewHolder on each
 * createViewHolder call. The reported class and the created instance must stay the same type.
 */
package app.widget.binding;

import field.widget.SpacerViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class SpacerViewHolderCreatorAlt implements ViewHolderCreator {

    @Override
    public Class<SpacerViewHolder> getViewHolderClass() {
        return SpacerViewHolder.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        return new SpacerViewHolder();
    }

}
