package app.widget.binding;

import app.widget.field.CheckboxFieldView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class CardViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new CheckboxFieldView();
    }

    @Override
    public final Class<CheckboxFieldView> getViewHolderClass() {
        // Returns the class of the holder built above, so both answers name one type.
        return CheckboxFieldView.class;
    }
}
