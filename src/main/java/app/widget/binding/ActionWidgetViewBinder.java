package app.widget.binding;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.action.CoreActionFieldView;

public final class ActionWidgetViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    @Override
    public final Single<WidgetView> bindView(WidgetPresenter widgetPresenter) {
        final ActionWidgetFactory viewFactory = new ActionWidgetFactory<>();
        // The explicit WidgetView type argument still takes the raw Callable through an unchecked
        // conversion, so a wrong return type would fail only where the value is used as a
        // WidgetView.
        return new SingleFromCallable<WidgetView>(viewFactory);
    }

    public static final class ActionWidgetFactory<V> implements Callable {
        @Override
        public final Object call() {
            // Runs once per subscription, on the subscribing thread, and gives each subscriber a
            // fresh view.
            return new CoreActionFieldView();
        }
    }
}
