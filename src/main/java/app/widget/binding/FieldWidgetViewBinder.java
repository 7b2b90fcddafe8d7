/*
 * Returns an RxJava Single that builds a FieldWidgetView through FieldWidgetFactory. The presenter
 * argument is never read.
 */
package app.widget.binding;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class FieldWidgetViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    public FieldWidgetViewBinder() {
    }

    @Override
    public Single<WidgetView> bindView(WidgetPresenter presenter) {
        final FieldWidgetFactory widgetFactory = new FieldWidgetFactory();
        // SingleFromCallable runs the factory only when someone subscribes, and runs it again on
        // each subscription. So no view exists before subscription, and every subscriber gets its
        // own view.
        return new SingleFromCallable<WidgetView>(widgetFactory);
    }
}
