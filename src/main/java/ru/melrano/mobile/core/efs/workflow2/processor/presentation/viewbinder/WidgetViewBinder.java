/*
 * Binds a presenter of type T to its view asynchronously, returning an RxJava Single that emits
 * the bound WidgetView.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder;

import io.reactivex.Single;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

public interface WidgetViewBinder<T extends WidgetPresenter> {
    Single<WidgetView> bindView(T viewPresenter);
}
