package app.widget.binding;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import workflow.view.ActionWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.MigrationWidgetsReflectorFactory;

public final class ReflectorViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    /**
     * Shared with every ReflectorViewFactory this binder creates; it is stored without a null
     * check.
     */
    public final MigrationWidgetsReflectorFactory reflectorFactory;

    public ReflectorViewBinder(MigrationWidgetsReflectorFactory reflectorFactory) {
        this.reflectorFactory = reflectorFactory;
    }

    @Override
    public final Single<WidgetView> bindView(WidgetPresenter widgetPresenter) {
        // A new Callable is made per bindView call, but each one holds the same factory reference.
        ReflectorViewFactory viewFactory = new ReflectorViewFactory<>(reflectorFactory);
        // SingleFromCallable runs call on every subscription, so each subscriber gets a new view,
        // and any exception from construction is delivered as an error.
        return new SingleFromCallable<WidgetView>(viewFactory);
    }

    public static final class ReflectorViewFactory<V> implements Callable {

        public final MigrationWidgetsReflectorFactory reflectorFactory;

        public ReflectorViewFactory(MigrationWidgetsReflectorFactory reflectorFactory) {
            this.reflectorFactory = reflectorFactory;
        }

        @Override
        public final Object call() {
            // workflowApi is read at subscription time, not at bindView time, so a view sees the
            // value the factory holds when it is actually built.
            return new ActionWidgetView(reflectorFactory.workflowApi);
        }
    }
}
