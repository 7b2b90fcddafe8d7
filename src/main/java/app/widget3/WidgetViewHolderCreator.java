/*
 * Supplies spacer holders to the widget framework: createViewHolder builds a new SpacerViewHolder
 * on each call, and getViewHolderClass reports that same class.
 */
package app.widget3;

import field.widget.SpacerViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class WidgetViewHolderCreator implements ViewHolderCreator {
    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator
    public final WidgetViewHolder createViewHolder() {
        return new SpacerViewHolder();
    }

    /**
     * This class must stay the class createViewHolder builds, or the two answers disagree.
     */
    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator
    public final Class<SpacerViewHolder> getViewHolderClass() {
        return SpacerViewHolder.class;
    }
}
