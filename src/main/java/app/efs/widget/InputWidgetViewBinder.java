package app.efs.widget;

import bindings.CallableBinding;

import app.analytics5.ComponentProvider;

import handles.BindingHandle;

import holders.ReadonlyHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Binds the presenter's validationState holder; a presenter other than YearWidgetPresenter throws
 * ClassCastException.
 */
public final class InputWidgetViewBinder implements WidgetViewBinder {
    @Override
    public final BindingHandle bindView(WidgetPresenter presenter) {
        ReadonlyHolder holder = ((YearWidgetPresenter) presenter).validationState;
        ComponentProvider provider = new ComponentProvider(11);
        return new CallableBinding<>(holder, provider);
    }
}
