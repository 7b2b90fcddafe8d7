package ui.replenishment;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

import app.workflow.presentation.SelectBottomSheetPresenter;
import holder.ReadonlyHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class ReplenishmentViewBinder implements WidgetViewBinder {

    @Override
    public final Single bindView(WidgetPresenter widgetPresenter) {
        ReadonlyHolder view = ((SelectBottomSheetPresenter) widgetPresenter).readonlyState;

        // The holder is the field's read-only flag: a read-only multiselect shows its chosen items'
        // titles as text (ReplenishmentSimpleWidgetView), an editable one as the field whose action
        // opens the sheet (ReplenishmentWidgetView).
        return new SingleMap<Object, Object>(view,
                readonly -> Boolean.TRUE.equals(readonly) ? new ReplenishmentSimpleWidgetView() : new ReplenishmentWidgetView());
    }
}
