/*
 * Names ToolbarHolder, the holder type nested in NavBarView, as its holder class and returns a new
 * ToolbarHolder from every createViewHolder call.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import app.workflow.widget.NavBarView.ToolbarHolder;

public final class ToolbarHolderCreator implements ViewHolderCreator {
    @Override
    public final Class<ToolbarHolder> getViewHolderClass() {
        return ToolbarHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new ToolbarHolder();
    }
}
