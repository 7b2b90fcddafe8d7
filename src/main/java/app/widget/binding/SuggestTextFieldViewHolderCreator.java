/*
 * Reports SuggestTextFieldView as the view holder class and builds a new SuggestTextFieldView on
 * each createViewHolder call. Both methods must name the same type.
 */
package app.widget.binding;

import app.widget.field.SuggestTextFieldView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class SuggestTextFieldViewHolderCreator implements ViewHolderCreator {

    @Override
    public Class<SuggestTextFieldView> getViewHolderClass() {
        return SuggestTextFieldView.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        return new SuggestTextFieldView();
    }

}
