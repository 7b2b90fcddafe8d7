/*
 * Constructs a new NoopWidgetView on every call and keeps nothing between calls.
 */
package app.widget.binding;

import java.util.concurrent.Callable;

import app.widget3.NoopWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

public final class NoopWidgetViewBinderCallable implements Callable<WidgetView> {
    @Override
    public final WidgetView call() {
        return new NoopWidgetView();
    }
}
