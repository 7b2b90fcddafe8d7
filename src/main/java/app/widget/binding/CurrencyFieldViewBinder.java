/*
 * Answers bindView by wrapping a new CurrencyFieldWidgetFactory in a BoundViewAdapter. The
 * factory's call() builds a CurrencyFieldView. The presenter argument is never read, so every
 * presenter gets the same kind of view.
 */
package app.widget.binding;

import adapter.BoundViewAdapter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class CurrencyFieldViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    public CurrencyFieldViewBinder() {
    }

    @Override
    public ra1.c_2<WidgetView> bindView(WidgetPresenter presenter) {
        // A new factory is made on each bindView call, so no factory object carries over between
        // bindings.
        final CurrencyFieldWidgetFactory widgetFactory = new CurrencyFieldWidgetFactory();
        return new BoundViewAdapter<WidgetView>(widgetFactory);
    }
}
