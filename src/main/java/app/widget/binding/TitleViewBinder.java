/*
 * Returns an RxJava Single that builds a CoreTitleWidgetView through TitleWidgetFactory. The
 * presenter argument is never read, so every presenter receives the same kind of view.
 */
package app.widget.binding;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class TitleViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    @Override
    public Single<WidgetView> bindView(WidgetPresenter presenter) {
        TitleWidgetFactory widgetFactory = new TitleWidgetFactory();
        // SingleFromCallable calls the factory only on subscription, and again on every
        // subscription, so each subscriber gets its own title view.
        return new SingleFromCallable<WidgetView>(widgetFactory);
    }
}
