/*
 * Reports AcceptTransparentButtonViewHolder as its holder class and creates a new instance of that
 * same class on each createViewHolder call, so every caller gets its own holder.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import app.widget.buttons.AcceptTransparentButtonWidgetView.AcceptTransparentButtonViewHolder;

public final class AcceptTransparentButtonViewHolderCreator implements ViewHolderCreator {
    @Override
    public final Class<AcceptTransparentButtonViewHolder> getViewHolderClass() {
        return AcceptTransparentButtonViewHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        // No state is kept between calls.
        return new AcceptTransparentButtonViewHolder();
    }
}
