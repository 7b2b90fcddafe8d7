package app.widget.binding;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class IllustratorViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    /**
     * Wraps a new IllustratorWidgetFactory on each call, so no factory state carries over between
     * calls.
     */
    @Override
    public Single<WidgetView> bindView(WidgetPresenter presenter) {
        IllustratorWidgetFactory widgetFactory = new IllustratorWidgetFactory();
        return new SingleFromCallable(widgetFactory);
    }
}
