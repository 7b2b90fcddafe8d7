package app.widget.binding;

import adapter.BoundViewAdapter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class NoopViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    public NoopViewBinder() {
    }

    /**
     * Builds a new NoopWidgetFactory on every call. The presenter argument does not affect which
     * view is made.
     */
    @Override
    public ra1.c_2<WidgetView> bindView(WidgetPresenter presenter) {
        final NoopWidgetFactory widgetFactory = new NoopWidgetFactory();
        return new BoundViewAdapter<WidgetView>(widgetFactory);
    }
}
