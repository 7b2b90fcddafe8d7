package ui.replenishment;

import app.util.DividendDataAdapter;
import app.workflow.presentation.SelectBottomSheetPresenter;
import binder.BoundView;
import binding.CallableBinding;
import holder.ReadonlyHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class ReplenishmentViewBinder implements WidgetViewBinder {

    @Override
    public final BoundView bindView(WidgetPresenter widgetPresenter) {
        ReadonlyHolder view = ((SelectBottomSheetPresenter) widgetPresenter).readonlyState;

        return new CallableBinding(view, new DividendDataAdapter(14));
    }
}
