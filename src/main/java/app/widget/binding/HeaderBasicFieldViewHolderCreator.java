/*
 * Reports HeaderBasicFieldViewHolder as its view holder class and builds a new
 * HeaderBasicFieldViewHolder on every createViewHolder call. The two methods have to name the same
 * type.
 */
package app.widget.binding;

import efs.widget.HeaderBasicFieldViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class HeaderBasicFieldViewHolderCreator implements ViewHolderCreator {

    @Override
    public Class<HeaderBasicFieldViewHolder> getViewHolderClass() {
        return HeaderBasicFieldViewHolder.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        // Each call produces a separate holder, with nothing reused.
        return new HeaderBasicFieldViewHolder();
    }

}
