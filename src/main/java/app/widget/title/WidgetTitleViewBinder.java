/*
 * Supplies the view for title widgets as an RxJava Single that builds a new WidgetTitleView each
 * time it is subscribed.
 */
package app.widget.title;

import io.reactivex.Single;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class WidgetTitleViewBinder implements WidgetViewBinder {

    @Override
    public final Single<WidgetView> bindView(final WidgetPresenter presenter) {
        // The constructor runs inside the callable, so no view exists until subscription.
        return new io.reactivex.internal.operators.single.SingleFromCallable<>(WidgetTitlePresenter.WidgetTitleView::new);
    }

}
