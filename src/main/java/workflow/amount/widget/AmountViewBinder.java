package workflow.amount.widget;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

import holder.ReadonlyHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class AmountViewBinder implements WidgetViewBinder {
    @Override
    public Single bindView(WidgetPresenter presenter) {
        // The binding follows readyStatus; the cast requires an AmountWidgetPresenter.
        AmountWidgetPresenter validationPresenter = (AmountWidgetPresenter) presenter;
        ReadonlyHolder readyStatus = validationPresenter.readyStatus;
        // readyStatus holds the field's read-only flag: a read-only quantity shows as text
        // (TitledWidgetView), an editable one as the counter input (AmountWidgetView).
        return new SingleMap<Object, Object>(readyStatus,
                readonly -> Boolean.TRUE.equals(readonly) ? new TitledWidgetView() : new AmountWidgetView());
    }
}
