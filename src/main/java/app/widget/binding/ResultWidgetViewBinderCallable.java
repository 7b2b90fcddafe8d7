/*
 * Creates a new ResultWidgetView each time call runs; it has no inputs and keeps no state.
 */
package app.widget.binding;

import java.util.concurrent.Callable;

import app.workflow.result.ResultWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

public final class ResultWidgetViewBinderCallable implements Callable<WidgetView> {

    @Override
    public final WidgetView call() {
        return new ResultWidgetView();
    }
}
