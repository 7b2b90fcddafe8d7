package app.efs.datewidget;

import binder.Binding;
import mappers.ReadonlyMapper;
import state.ReadonlyHolder;
import viewbinding.CallableBinding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Binds the view's readonly state to the presenter's readonly flag through ReadonlyMapper. The
 * presenter must be a DateFieldPresenter.
 */
public final class DateWidgetViewBinder implements WidgetViewBinder {
    @Override
    public final Binding bindView(final WidgetPresenter widgetPresenter) {
        final ReadonlyHolder readonlyFlag = ((DateFieldPresenter)widgetPresenter).readonlyFlag;
        final ReadonlyMapper mapper = new ReadonlyMapper(10);
        return new CallableBinding<>(readonlyFlag, mapper);
    }
}
