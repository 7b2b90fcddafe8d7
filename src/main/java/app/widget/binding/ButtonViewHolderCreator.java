package app.widget.binding;

import app.widget.buttons.NegativeInverseButtonWidget;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ButtonViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new NegativeInverseButtonWidget.ButtonHolder();
    }

    @Override
    public final Class<NegativeInverseButtonWidget.ButtonHolder> getViewHolderClass() {
        // Returns the same nested class that createViewHolder instantiates, so both answers stay
        // on one type.
        return NegativeInverseButtonWidget.ButtonHolder.class;
    }
}
