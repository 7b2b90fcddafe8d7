/*
 * Binds a NumericWidgetPresenter to its view by creating a ViewProvider for it and wrapping that
 * in a BoundViewAdapter.
 */
package app.widget.input;

import boundview.BoundViewAdapter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;
import viewbinding.BoundView;
import viewproviders.ViewProvider;

public final class AmountViewBinder implements WidgetViewBinder<NumericWidgetPresenter> {
    @Override
    public BoundView bindView(NumericWidgetPresenter presenter) {
        ViewProvider provider = new ViewProvider(presenter, 2);
        return new BoundViewAdapter<>(provider);
    }
}
