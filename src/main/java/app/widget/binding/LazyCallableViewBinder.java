package app.widget.binding;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import app.workflow.widget.NavBarView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class LazyCallableViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    @Override
    public final Single<WidgetView> bindView(WidgetPresenter presenter) {
        // The raw Callable type leaves it unchecked at compile time that call returns a
        // WidgetView.
        final ViewFactoryCallable viewFactory = new ViewFactoryCallable<>();
        // SingleFromCallable calls the factory anew for each subscriber, so every subscriber gets
        // its own view, and a failure during construction is delivered as an error.
        return new SingleFromCallable<>(viewFactory);
    }

    public static final class ViewFactoryCallable<V> implements Callable {

        @Override
        public final Object call() {
            return new NavBarView();
        }
    }
}
