/*
 * Reports RangeSeekBarViewHolder as its holder class and constructs a new instance of that same
 * class each time createViewHolder is called, so no holder is reused.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import editable.seekbar.RangeSeekBarViewHolder;

public final class RangeSeekBarViewHolderCreator implements ViewHolderCreator {
    @Override
    public final Class<RangeSeekBarViewHolder> getViewHolderClass() {
        return RangeSeekBarViewHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new RangeSeekBarViewHolder();
    }
}
