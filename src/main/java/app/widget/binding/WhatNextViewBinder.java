/*
 * Returns an RxJava Single that builds a WhatNextView through WhatNextWidgetFactory. The presenter
 * argument is never read.
 */
package app.widget.binding;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.Single;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class WhatNextViewBinder<T extends WidgetPresenter> implements WidgetViewBinder {

    public WhatNextViewBinder() {
    }

    @Override
    public Single<WidgetView> bindView(WidgetPresenter presenter) {
        final WhatNextWidgetFactory widgetFactory = new WhatNextWidgetFactory();
        // The factory runs only once the Single is subscribed to, and runs again on every
        // subscription, so no two subscribers share a view.
        return new SingleFromCallable<WidgetView>(widgetFactory);

    }
}
