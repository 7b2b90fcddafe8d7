/*
 * Binds the AdditionalInfoViewHolder class to a factory. getViewHolderClass names the class, and
 * createViewHolder returns a new instance of that same class on every call.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import app.workflow.additionalinfo.AdditionalInfoViewHolder;

public final class AdditionalInfoViewHolderCreator implements ViewHolderCreator {

    @Override
    public final Class<AdditionalInfoViewHolder> getViewHolderClass() {
        return AdditionalInfoViewHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new AdditionalInfoViewHolder();
    }
}
