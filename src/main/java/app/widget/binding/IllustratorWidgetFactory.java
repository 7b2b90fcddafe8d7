/*
 * A Callable whose call() returns a new IllustrationWidgetView on every invocation.
 * IllustratorViewBinder uses it.
 */
package app.widget.binding;

import java.util.concurrent.Callable;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.illustrator.IllustrationWidgetView;

public final class IllustratorWidgetFactory<V> implements Callable {

    @Override
    public Object call() {
        return new IllustrationWidgetView();
    }

}
