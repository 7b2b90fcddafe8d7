/*
 * Names AcceptButtonViewHolder as this creator's holder class and builds a new
 * AcceptButtonViewHolder on every createViewHolder call, so no holder is shared between callers.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import app.widget.buttons.AcceptButtonWidgetView.AcceptButtonViewHolder;

public final class AcceptButtonViewHolderCreator implements ViewHolderCreator {
    @Override
    public final Class<AcceptButtonViewHolder> getViewHolderClass() {
        return AcceptButtonViewHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        // Must build the same class that getViewHolderClass reports.
        return new AcceptButtonViewHolder();
    }
}
