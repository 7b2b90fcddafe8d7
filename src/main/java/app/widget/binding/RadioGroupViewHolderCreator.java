/*
 * Names RadioGroupViewHolder as its holder class and returns a new RadioGroupViewHolder from every
 * createViewHolder call.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import radio.group.RadioGroupViewHolder;

public final class RadioGroupViewHolderCreator implements ViewHolderCreator {

    @Override
    public final Class<RadioGroupViewHolder> getViewHolderClass() {
        return RadioGroupViewHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new RadioGroupViewHolder();
    }
}
