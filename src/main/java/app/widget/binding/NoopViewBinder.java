/*
 * Returns an RxJava Single that builds a NoopWidgetView through NoopWidgetFactory. The presenter
 * argument is never read.
 */
package app.widget.binding;

import io.reactivex.internal.operators.single.SingleFromCallable;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class NoopViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    public NoopViewBinder() {
    }

    @Override
    public io.reactivex.Single<WidgetView> bindView(WidgetPresenter presenter) {
        final NoopWidgetFactory widgetFactory = new NoopWidgetFactory();
        // SingleFromCallable defers the factory call until subscription and repeats it on each
        // subscription, so each subscriber receives its own view.
        return new SingleFromCallable<WidgetView>(widgetFactory);
    }
}
