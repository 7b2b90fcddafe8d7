package app.widget.input;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import viewproviders.ViewProvider;

/**
 * Binds a numeric widget presenter to its view through a new provider built on each call.
 */
public final class AmountViewBinder implements WidgetViewBinder<NumericWidgetPresenter> {
    @Override
    public Single<WidgetView> bindView(NumericWidgetPresenter presenter) {
        ViewProvider provider = new ViewProvider(presenter, 2);
        return new SingleFromCallable<>(provider);
    }
}
