/*
 * Reports the same ChooseValueFieldView class and builds the same new instance as
 * ChooseValueFieldViewHolderCreator, so the two creators behave the same way wherever they are
 * registered.
 */
package app.widget.binding;

import app.widget.field.ChooseValueFieldView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ChooseValueFieldViewHolderCreatorAlt implements ViewHolderCreator {

    @Override
    public Class<ChooseValueFieldView> getViewHolderClass() {
        return ChooseValueFieldView.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        return new ChooseValueFieldView();
    }

}
