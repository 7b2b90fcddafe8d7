/*
 * A Callable whose call() builds a new FieldWidgetView every time. FieldWidgetViewBinder uses it.
 */
package app.widget.binding;

import java.util.concurrent.Callable;
import ui.field.FieldWidgetView;

public final class FieldWidgetFactory<V> implements Callable {

    @Override
    public Object call() {
        return new FieldWidgetView();
    }

}
