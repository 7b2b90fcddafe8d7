package app.widget.binding;

import app.widget.field.SuggestTextFieldView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class SelectViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new SuggestTextFieldView();
    }

    @Override
    public final Class<SuggestTextFieldView> getViewHolderClass() {
        // Returns the class of the holder built above.
        return SuggestTextFieldView.class;
    }
}
