/*
 * Supplies the workflow framework with CoreCellViewImpl holders. It makes a new instance on each
 * call and reports that same class as the holder type.
 */
package app.widget.binding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import app.cell.view.CoreCellViewImpl;

public final class SelectViewHolderCreator2 implements ViewHolderCreator {

    @Override
    public final WidgetViewHolder createViewHolder() {
        return new CoreCellViewImpl();
    }

    @Override
    public final Class<CoreCellViewImpl> getViewHolderClass() {
        return CoreCellViewImpl.class;
    }
}
