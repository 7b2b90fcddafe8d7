/*
 * Answers bindView by handing a new IllustratorWidgetFactory, which builds an
 * IllustrationWidgetView, to a BoundViewAdapter. The presenter argument is never read.
 */
package app.widget.binding;

import adapter.BoundViewAdapter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class IllustratorViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    @Override
    public ra1.c_2<WidgetView> bindView(WidgetPresenter presenter) {
        // The factory is created anew on each call, so no state is shared between bindings.
        IllustratorWidgetFactory widgetFactory = new IllustratorWidgetFactory();
        return new BoundViewAdapter(widgetFactory);
    }
}
