package app.widget.binding;

import app.workflow.result.ResultWidgetViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ChipViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new ResultWidgetViewHolder();
    }

    @Override
    public final Class<ResultWidgetViewHolder> getViewHolderClass() {
        // Returns the class that createViewHolder instantiates.
        return ResultWidgetViewHolder.class;
    }
}
