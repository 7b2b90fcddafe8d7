/*
 * Returns an RxJava Single that builds a NoopWidgetView through NoopWidgetFactoryAlt. The
 * presenter argument is never read.
 */
package app.widget.binding;

import io.reactivex.internal.operators.single.SingleFromCallable;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class NoopViewBinderAlt<T extends WidgetPresenter> implements WidgetViewBinder {

    public NoopViewBinderAlt() {
    }

    @Override
    public io.reactivex.Single<WidgetView> bindView(WidgetPresenter presenter) {
        final NoopWidgetFactoryAlt widgetFactory = new NoopWidgetFactoryAlt();
        // The factory runs only when the Single is subscribed to, and runs again on every
        // subscription, so each subscriber receives a separate view.
        return new SingleFromCallable<WidgetView>(widgetFactory);
    }
}
