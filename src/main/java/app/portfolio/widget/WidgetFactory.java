/*
 * Supplies view holders to the widget framework: every call creates a new CoreCellViewImpl and
 * ignores the data passed in.
 */
package app.portfolio.widget;

import app.cell.view.CoreCellViewImpl;
import app.widget4.ButtonFactoryData;
import app.widget4.ViewHolderFactory;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class WidgetFactory implements ViewHolderFactory.RawViewHolderFactory {
    @Override
    public final WidgetViewHolder createViewHolder(ButtonFactoryData data) {
        return new CoreCellViewImpl();
    }
}
