package app.widget.title;

import app.rx.c_2;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class WidgetTitleViewBinder implements WidgetViewBinder {

    @Override
    public final c_2<WidgetView> bindView(final WidgetPresenter presenter) {
        // Each call gets a new WidgetTitleView; the presenter argument is not read.
        return new ab1.d_2<>(WidgetTitlePresenter.WidgetTitleView::new);
    }

}
