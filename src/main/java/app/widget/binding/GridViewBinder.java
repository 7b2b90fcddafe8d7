package app.widget.binding;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import workflow.widget.HideableTextView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class GridViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    @Override
    public final Single<WidgetView> bindView(WidgetPresenter widgetPresenter) {
        // The raw Callable leaves it unchecked at compile time that call returns a WidgetView.
        final GridViewFactory viewFactory = new GridViewFactory<>();
        // Each subscription runs call again and builds a new view, and any exception from call
        // reaches the subscriber as an error.
        return new SingleFromCallable<>(viewFactory);
    }

    public static final class GridViewFactory<V> implements Callable {
        @Override
        public final Object call() {
            return new HideableTextView();
        }
    }
}
