/*
 * A Callable whose call() returns a new FormattedTextWidgetView each time. FormattedTextViewBinder
 * uses it.
 */
package app.widget.binding;

import app.workflow.formattedtext.FormattedTextWidgetView;
import java.util.concurrent.Callable;

public final class FormattedTextWidgetFactory<V> implements Callable {

    @Override
    public Object call() {
        return new FormattedTextWidgetView();
    }

}
