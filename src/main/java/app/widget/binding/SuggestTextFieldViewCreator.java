/*
 * Names SuggestTextFieldView as its holder class and returns a new SuggestTextFieldView from each
 * createViewHolder call, matching SuggestTextFieldHolderCreator.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import app.widget.field.SuggestTextFieldView;

public final class SuggestTextFieldViewCreator implements ViewHolderCreator {
    @Override
    public final Class<SuggestTextFieldView> getViewHolderClass() {
        return SuggestTextFieldView.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new SuggestTextFieldView();
    }
}
