package app.widget.binding;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class CurrencyFieldViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    public CurrencyFieldViewBinder() {
    }

    /**
     * Builds a new CurrencyFieldWidgetFactory on every call. The presenter argument does not
     * affect which view is produced.
     */
    @Override
    public Single<WidgetView> bindView(WidgetPresenter presenter) {
        final CurrencyFieldWidgetFactory widgetFactory = new CurrencyFieldWidgetFactory();
        return new SingleFromCallable<WidgetView>(widgetFactory);
    }
}
