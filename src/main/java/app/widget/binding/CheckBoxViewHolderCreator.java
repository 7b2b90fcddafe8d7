package app.widget.binding;

import app.widget.buttons.TransparentButtonWidget;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class CheckBoxViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new TransparentButtonWidget.ButtonHolder();
    }

    @Override
    public final Class<TransparentButtonWidget.ButtonHolder> getViewHolderClass() {
        // Returns the same nested class that createViewHolder instantiates, so both answers stay
        // on one type.
        return TransparentButtonWidget.ButtonHolder.class;
    }
}
