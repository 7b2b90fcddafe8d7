package app.widget.binding;

import app.widget.field.SuggestDateFieldView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class SwitchViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new SuggestDateFieldView();
    }

    @Override
    public final Class<SuggestDateFieldView> getViewHolderClass() {
        // Returns the class of the holder built above.
        return SuggestDateFieldView.class;
    }
}
