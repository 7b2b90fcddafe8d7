package app.widget.binding;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import app.widget.talkback.ResultWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class ProgressViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    @Override
    public final Single<WidgetView> bindView(WidgetPresenter widgetPresenter) {
        // The raw Callable leaves it unchecked at compile time that call returns a WidgetView.
        final ProgressViewFactory viewFactory = new ProgressViewFactory<>();
        // Each subscriber triggers its own call and so gets a separate view, and a construction
        // failure arrives as an error.
        return new SingleFromCallable<>(viewFactory);
    }

    public static final class ProgressViewFactory<V> implements Callable {
        @Override
        public final Object call() {
            return new ResultWidgetView();
        }
    }
}
