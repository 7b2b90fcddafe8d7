/*
 * Reports ProcessFieldViewHolder as its view holder class and creates a new ProcessFieldViewHolder
 * on each createViewHolder call. The reported class and the created instance must remain the same
 * type.
 */
package app.widget.binding;

import app.widget.infoprocess.ProcessFieldViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ProcessFieldViewHolderCreator implements ViewHolderCreator {

    @Override
    public Class<ProcessFieldViewHolder> getViewHolderClass() {
        return ProcessFieldViewHolder.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        // Every call builds a separate holder, and none is kept for reuse.
        return new ProcessFieldViewHolder();
    }

}
