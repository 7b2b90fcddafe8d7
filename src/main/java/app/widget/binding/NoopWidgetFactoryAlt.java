/*
 * A Callable whose call() returns a new NoopWidgetView each time, the same as NoopWidgetFactory.
 * NoopViewBinderAlt uses it.
 */
package app.widget.binding;

import app.widget3.NoopWidgetView;
import java.util.concurrent.Callable;

public final class NoopWidgetFactoryAlt<V> implements Callable {

    @Override
    public Object call() {
        return new NoopWidgetView();
    }

}
