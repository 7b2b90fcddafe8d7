package app.widget.binding;

import workflow.widget.HideableTextView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ToolbarViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new HideableTextView.HideableTextViewHolder();
    }

    @Override
    public final Class<HideableTextView.HideableTextViewHolder> getViewHolderClass() {
        // Returns the same nested class that createViewHolder instantiates, so both answers stay
        // on one type.
        return HideableTextView.HideableTextViewHolder.class;
    }
}
