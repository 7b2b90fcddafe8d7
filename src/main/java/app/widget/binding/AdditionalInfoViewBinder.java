/*
 * Returns a d_2 built around a new AdditionalInfoViewBinderCallable as the c_2 result of bindView.
 * The widget argument is not read, so the result does not depend on which presenter is passed.
 */
package app.widget.binding;

import ab1.d_2;
import app.rx.c_2;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class AdditionalInfoViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {
    @Override
    public final c_2<WidgetView> bindView(WidgetPresenter widget) {
        return new d_2<WidgetView>(new AdditionalInfoViewBinderCallable());
    }
}
