/*
 * Names ResourceFieldHolder as its holder class and returns a new ResourceFieldHolder from each
 * createViewHolder call, so the reported class and the created instance always agree.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import workflow.widget.resource.ResourceFieldHolder;

public final class ResourceFieldHolderCreator implements ViewHolderCreator {
    @Override
    public final Class<ResourceFieldHolder> getViewHolderClass() {
        return ResourceFieldHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new ResourceFieldHolder();
    }

}
