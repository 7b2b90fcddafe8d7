/*
 * Supplies the workflow presentation layer with ResultWidgetViewHolder holders and reports that
 * same class as the holder type.
 */
package app.widget.binding;

import app.widget.talkback.ResultWidgetViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class AccountViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        // Each call builds a new holder; none is cached or shared between widgets.
        return new ResultWidgetViewHolder();
    }

    @Override
    public final Class<ResultWidgetViewHolder> getViewHolderClass() {
        return ResultWidgetViewHolder.class;
    }
}
