/*
 * A Callable whose call() returns a new CurrencyFieldView each time. CurrencyFieldViewBinder uses
 * it.
 */
package app.widget.binding;

import app.currency4.CurrencyFieldView;
import java.util.concurrent.Callable;

public final class CurrencyFieldWidgetFactory<V> implements Callable {

    @Override
    public Object call() {
        return new CurrencyFieldView();
    }

}
