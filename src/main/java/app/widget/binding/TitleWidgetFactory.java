/*
 * A Callable whose call() builds a new CoreTitleWidgetView every time. TitleViewBinder uses it.
 */
package app.widget.binding;

import java.util.concurrent.Callable;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.title.CoreTitleWidgetView;

public final class TitleWidgetFactory<V> implements Callable {

    @Override
    public Object call() {
        return new CoreTitleWidgetView();
    }

}
