package app.amount.widget;

import app.rx.Binding;
import app.binding.CallableBinding;
import app.analytics5.ComponentProvider;
import app.readonly.ReadonlyHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Binds the view through the presenter's subscriptions holder. The cast accepts only
 * DecimalFieldPresenter, anything else throws ClassCastException.
 */
public final class DecimalFieldViewBinder implements WidgetViewBinder {

    @Override
    public Binding bindView(WidgetPresenter presenter) {
        ReadonlyHolder subscriptions = ((DecimalFieldPresenter) presenter).subscriptions;
        ComponentProvider provider = new ComponentProvider(9);
        return new CallableBinding<>(subscriptions, provider);
    }
}
