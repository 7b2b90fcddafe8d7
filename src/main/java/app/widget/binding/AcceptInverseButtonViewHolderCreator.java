/*
 * Pairs the AcceptInverseButtonViewHolder class with a factory method: getViewHolderClass names
 * the class, and createViewHolder returns a new, unshared instance of it on every call.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import app.widget.buttons.AcceptInverseButtonWidgetView.AcceptInverseButtonViewHolder;

public final class AcceptInverseButtonViewHolderCreator implements ViewHolderCreator {
    @Override
    public final Class<AcceptInverseButtonViewHolder> getViewHolderClass() {
        // Kept in step with createViewHolder, which builds exactly this class.
        return AcceptInverseButtonViewHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new AcceptInverseButtonViewHolder();
    }
}
