/*
 * Names SeekBarFieldViewHolder as its holder class and constructs a new SeekBarFieldViewHolder on
 * each createViewHolder call, so the reported class matches the instance that is built.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import editable.seekbar.SeekBarFieldViewHolder;

public final class SeekBarFieldViewHolderCreator implements ViewHolderCreator {
    @Override
    public final Class<SeekBarFieldViewHolder> getViewHolderClass() {
        return SeekBarFieldViewHolder.class;
    }

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new SeekBarFieldViewHolder();
    }
}
