/*
 * Reports CheckableFieldView as its view holder class and builds a new CheckableFieldView on every
 * createViewHolder call. The reported class and the created instance have to remain the same type.
 */
package app.widget.binding;

import app.widget.field.CheckableFieldView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class CheckableFieldViewHolderCreator implements ViewHolderCreator {

    @Override
    public Class<CheckableFieldView> getViewHolderClass() {
        return CheckableFieldView.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        return new CheckableFieldView();
    }

}
