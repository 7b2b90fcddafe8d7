/*
 * Gives the same pairing for AcceptTransparentLeftButtonViewHolder: getViewHolderClass names the
 * class and createViewHolder returns a fresh instance of it, so the two methods must stay in step.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import app.widget.buttons.AcceptTransparentLeftButtonWidgetView.AcceptTransparentLeftButtonViewHolder;

public final class AcceptTransparentLeftButtonViewHolderCreator implements ViewHolderCreator {
    @Override
    public final Class<AcceptTransparentLeftButtonViewHolder> getViewHolderClass() {
        return AcceptTransparentLeftButtonViewHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        // Each call allocates a new holder; nothing is pooled here.
        return new AcceptTransparentLeftButtonViewHolder();
    }
}
