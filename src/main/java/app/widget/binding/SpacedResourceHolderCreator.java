/*
 * Reports SpacedResourceHolder as its holder class and returns a new SpacedResourceHolder from
 * every createViewHolder call; nothing is cached between calls.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import workflow.widget.resource.SpacedResourceHolder;

public final class SpacedResourceHolderCreator implements ViewHolderCreator {
    @Override
    public final Class<SpacedResourceHolder> getViewHolderClass() {
        return SpacedResourceHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new SpacedResourceHolder();
    }

}
