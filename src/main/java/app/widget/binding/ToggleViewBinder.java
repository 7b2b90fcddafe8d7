package app.widget.binding;

import java.util.concurrent.Callable;

import app.rx.Single;
import app.widget.adapter.BoundViewAdapter;
import app.summarywidget.SummaryWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Binds every presenter to a SummaryWidgetView; SpinnerViewHolderCreator uses its nested
 * SummaryViewHolder.
 */
public final class ToggleViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    @Override
    public final Single<WidgetView> bindView(WidgetPresenter widgetPresenter) {
        // Construction is deferred to the Callable, so bindView builds no view itself.
        final ToggleViewFactory viewFactory = new ToggleViewFactory<>();
        return new BoundViewAdapter<>(viewFactory);
    }

    public static final class ToggleViewFactory<V> implements Callable {
        @Override
        public final Object call() {
            return new SummaryWidgetView();
        }
    }
}
