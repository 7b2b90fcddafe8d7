/*
 * Reacts to each change of the open flag by re-reading the presenter's current divider style. It
 * hands that style to ExpandableWidgetView.updateDividerVisibility with the new flag negated, so a
 * DEFAULT divider shows only while the new value is false.
 */
package app.workflow.presenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;

public final class DividerVisibilityListener implements OnNonNullValueChanged {
    public final ExpandableWidgetView widgetView;
    public final ClosableWidgetPresenter presenter;
    public final ExpandableViewHolder holder;

    public DividerVisibilityListener(ClosableWidgetPresenter presenter, ExpandableWidgetView view, ExpandableViewHolder holder) {
        this.widgetView = view;
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged
    public final void onChanged(Object obj, Object obj2) {
        Boolean closed = (Boolean) obj2;
        // DividerClosedListener passes isClosed() unchanged, while here the new value is negated.
        // Unboxing the Boolean throws NullPointerException if a null arrives.
        ExpandableWidgetView.updateDividerVisibility((DesignDivider) this.presenter.dividerValue.get(), this.holder, !closed.booleanValue());
    }
}
