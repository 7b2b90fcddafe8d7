package app.widget.binding;

import app.summarywidget.SummaryWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class SpinnerViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new SummaryWidgetView.SummaryViewHolder();
    }

    @Override
    public final Class<SummaryWidgetView.SummaryViewHolder> getViewHolderClass() {
        // Returns the same nested class that createViewHolder instantiates, so both answers stay
        // on one type.
        return SummaryWidgetView.SummaryViewHolder.class;
    }
}
