/*
 * Names ExpandableViewHolder as its holder class and creates a fresh ExpandableViewHolder on every
 * createViewHolder call, keeping the reported class and the built instance the same.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import app.workflow.presenter.ExpandableViewHolder;

public final class ExpandableViewHolderCreator implements ViewHolderCreator {

    @Override
    public final Class<ExpandableViewHolder> getViewHolderClass() {
        return ExpandableViewHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new ExpandableViewHolder();
    }
}
