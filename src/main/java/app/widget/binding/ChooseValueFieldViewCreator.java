/*
 * Reports ChooseValueFieldView as its holder class and builds a new ChooseValueFieldView on each
 * createViewHolder call, so the reported class and the created instance match.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import app.widget.field.ChooseValueFieldView;

public final class ChooseValueFieldViewCreator implements ViewHolderCreator {

    @Override
    public final Class<ChooseValueFieldView> getViewHolderClass() {
        return ChooseValueFieldView.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new ChooseValueFieldView();
    }
}
