package app.efs.widget;

import io.reactivex.internal.operators.single.SingleMap;

import io.reactivex.Single;

import io.reactivex.subjects.SingleSubject;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Binds the presenter's validationState holder; a presenter other than YearWidgetPresenter throws
 * ClassCastException.
 */
public final class InputWidgetViewBinder implements WidgetViewBinder {
    @Override
    public final Single bindView(WidgetPresenter presenter) {
        SingleSubject<Boolean> holder = ((YearWidgetPresenter) presenter).validationState;
        // The holder is the field's read-only flag: a read-only year shows as text
        // (DescribedWidgetView), an editable one as the masked input (YearWidgetView).
        return new SingleMap<>(holder, readonly -> readonly ? new DescribedWidgetView() : new YearWidgetView());
    }
}
