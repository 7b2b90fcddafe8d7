package app.widget.binding;

import field.widget.SpacerViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class PhotoViewHolderCreator implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new SpacerViewHolder();
    }

    @Override
    public final Class<SpacerViewHolder> getViewHolderClass() {
        // Returns the class of the holder that createViewHolder builds.
        return SpacerViewHolder.class;
    }
}
