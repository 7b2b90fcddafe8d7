/*
 * Carries the MigrationWidgetsReflectorFactory given at construction into every callable it
 * creates. The Single from bindView builds a TooltipWidgetView from that factory's workflowApi
 * when subscribed.
 */
package app.widget.binding;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.Single;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.MigrationWidgetsReflectorFactory;

public final class MigrationWidgetViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {
    /**
     * This one factory is shared by every Single the binder returns, and it is not checked for
     * null here.
     */
    public final MigrationWidgetsReflectorFactory reflectorFactory;

    public MigrationWidgetViewBinder(MigrationWidgetsReflectorFactory reflectorFactory) {
        this.reflectorFactory = reflectorFactory;
    }

    @Override
    public final Single<WidgetView> bindView(WidgetPresenter widget) {
        // Each bindView call creates a new callable, and all of them hold the same factory; the
        // widget argument is not used.
        return new SingleFromCallable<WidgetView>(new MigrationWidgetViewBinderCallable(reflectorFactory));
    }
}
