/*
 * Answers bindView by wrapping a new FormattedTextWidgetFactory in a BoundViewAdapter. The factory
 * builds a FormattedTextWidgetView. The presenter argument is never read, so the result is the
 * same for any presenter.
 */
package app.widget.binding;

import adapter.BoundViewAdapter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class FormattedTextViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    public FormattedTextViewBinder() {
    }

    @Override
    public ra1.c_2<WidgetView> bindView(WidgetPresenter presenter) {
        // A fresh factory is created per call, so bindings share no factory object.
        final FormattedTextWidgetFactory widgetFactory = new FormattedTextWidgetFactory();
        return new BoundViewAdapter<WidgetView>(widgetFactory);
    }
}
