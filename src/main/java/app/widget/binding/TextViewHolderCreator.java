package app.widget.binding;

import app.widget.buttons.NegativeButtonWidget;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class TextViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new NegativeButtonWidget.ButtonHolder();
    }

    @Override
    public final Class<NegativeButtonWidget.ButtonHolder> getViewHolderClass() {
        // Returns the same nested class that createViewHolder instantiates, so both answers stay
        // on one type.
        return NegativeButtonWidget.ButtonHolder.class;
    }
}
