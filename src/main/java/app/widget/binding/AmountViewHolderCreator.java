/*
 * Tells the widget framework that AmountViewHolder is the holder type it handles and builds new
 * AmountViewHolder instances on demand. Both methods must name the same class.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import workflow.amount.widget.AmountViewHolder;

public final class AmountViewHolderCreator implements ViewHolderCreator {

    @Override
    public Class<AmountViewHolder> getViewHolderClass() {
        return AmountViewHolder.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        // Each call builds a new holder, so callers never share an instance.
        return new AmountViewHolder();
    }

}
