/*
 * A widget view bound to a SpacerViewHolder whose onBind does nothing, so binding leaves the
 * holder unchanged.
 */
package app.widget3;

import field.widget.SpacerViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

public final class NoopWidgetView extends WidgetView<SpacerViewHolder, WidgetPresenter> {
    @Override
    public final void onBind(WidgetPresenter widgetPresenter) {
    }
}
