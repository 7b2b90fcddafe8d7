/*
 * Supplies ChooseOptionViewHolder instances, a new one per call, and reports that class so holders
 * created here match the type the framework looks up.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import widget.choose.ChooseOptionViewHolder;

public final class TitleViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new ChooseOptionViewHolder();
    }

    @Override
    public final Class<ChooseOptionViewHolder> getViewHolderClass() {
        return ChooseOptionViewHolder.class;
    }
}
