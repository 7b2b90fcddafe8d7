package app.amount.widget;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.subjects.SingleSubject;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Binds the view through the presenter's subscriptions holder. The cast accepts only
 * DecimalFieldPresenter, anything else throws ClassCastException.
 */
public final class DecimalFieldViewBinder implements WidgetViewBinder {

    @Override
    public Single bindView(WidgetPresenter presenter) {
        SingleSubject<Boolean> subscriptions = ((DecimalFieldPresenter) presenter).subscriptions;
        // The holder is the field's read-only flag: a read-only amount shows as text
        // (DecimalFieldView), an editable one as the decimal input (AmountWidgetView).
        return new SingleMap<Object, Object>(subscriptions,
                readonly -> Boolean.TRUE.equals(readonly) ? new DecimalFieldView() : new AmountWidgetView());
    }
}
