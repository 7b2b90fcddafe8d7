package app.widget.binding;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import app.summarywidget.SummaryWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class ToggleViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    @Override
    public final Single<WidgetView> bindView(WidgetPresenter widgetPresenter) {
        // The raw Callable type leaves it unchecked at compile time that call returns a
        // WidgetView.
        final ToggleViewFactory viewFactory = new ToggleViewFactory<>();
        // Every subscription calls the factory again, giving a new view, and an exception during
        // construction reaches the subscriber as an error.
        return new SingleFromCallable<>(viewFactory);
    }

    public static final class ToggleViewFactory<V> implements Callable {
        @Override
        public final Object call() {
            return new SummaryWidgetView();
        }
    }
}
