/*
 * Creates a new ExpandableWidgetView whenever call runs, which is once per subscription to the
 * Single from ExpandableWidgetViewBinder.
 */
package app.widget.binding;

import java.util.concurrent.Callable;

import app.workflow.presenter.ExpandableWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

public final class ExpandableWidgetViewBinderCallable implements Callable<WidgetView> {
    @Override
    public final WidgetView call() {
        return new ExpandableWidgetView();
    }
}
