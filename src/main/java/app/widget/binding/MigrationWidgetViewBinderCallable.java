/*
 * Builds a TooltipWidgetView from the workflowApi of the factory given at construction, producing
 * one new view per call.
 */
package app.widget.binding;

import java.util.concurrent.Callable;

import app.efs.closable.TooltipWidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.MigrationWidgetsReflectorFactory;

public final class MigrationWidgetViewBinderCallable implements Callable<WidgetView> {
    public final MigrationWidgetsReflectorFactory reflectorFactory;

    public MigrationWidgetViewBinderCallable(MigrationWidgetsReflectorFactory reflectorFactory) {
        this.reflectorFactory = reflectorFactory;
    }

    @Override
    public final WidgetView call() throws Exception {
        // workflowApi is read when call runs, not when this object is built. A null factory fails
        // at this line, and through SingleFromCallable the error reaches the subscriber as
        // onError.
        return new TooltipWidgetView(reflectorFactory.workflowApi);
    }
}
