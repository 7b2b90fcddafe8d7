/*
 * Factory that returns a new WidgetTitleViewHolder on every call and reports that holder's class,
 * so the two answers always match.
 */
package app.widget.title;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class WidgetTitleViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new WidgetTitleViewHolder();
    }

    @Override
    public final Class<WidgetTitleViewHolder> getViewHolderClass() {
        return WidgetTitleViewHolder.class;
    }

}
