/*
 * Reports FormattedTextViewHolder as its holder class and creates a new FormattedTextViewHolder on
 * each call. The reported class and the created instance must stay the same type.
 */
package app.widget.binding;

import app.workflow.formattedtext.FormattedTextViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class FormattedTextViewHolderCreator implements ViewHolderCreator {

    @Override
    public Class<FormattedTextViewHolder> getViewHolderClass() {
        return FormattedTextViewHolder.class;
    }

    @Override
    public WidgetViewHolder createViewHolder() {
        // No instance is cached, so every caller gets its own holder.
        return new FormattedTextViewHolder();
    }

}
