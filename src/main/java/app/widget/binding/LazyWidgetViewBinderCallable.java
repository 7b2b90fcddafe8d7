/*
 * Returns a new CellWidgetView on each call; the declared Exception would reach subscribers as
 * onError through SingleFromCallable.
 */
package app.widget.binding;

import java.util.concurrent.Callable;

import app.cell.view.CellWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

public final class LazyWidgetViewBinderCallable implements Callable<WidgetView> {
    @Override
    public final WidgetView call() throws Exception {
        return new CellWidgetView();
    }
}
