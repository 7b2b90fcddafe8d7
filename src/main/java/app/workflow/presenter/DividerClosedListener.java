/*
 * Reacts to a new divider style on the expandable widget. It passes the new DesignDivider,
 * together with the presenter's isClosed() flag, to ExpandableWidgetView.updateDividerVisibility,
 * so a DEFAULT divider shows only while that flag is true.
 */
package app.workflow.presenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;

public final class DividerClosedListener implements OnNonNullValueChanged {
    public final ExpandableWidgetView widgetView;
    public final ExpandableViewHolder holder;
    public final ClosableWidgetPresenter presenter;

    public DividerClosedListener(ClosableWidgetPresenter presenter, ExpandableWidgetView view, ExpandableViewHolder holder) {
        this.widgetView = view;
        this.holder = holder;
        this.presenter = presenter;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged
    public final void onChanged(Object obj, Object obj2) {
        DesignDivider newDivider = (DesignDivider) obj2;
        // isClosed() is read on each call, so the result follows the presenter's state at the time
        // of the change rather than at bind time.
        ExpandableWidgetView.updateDividerVisibility(newDivider, this.holder, this.presenter.isClosed());
    }
}
