package workflow.amount.widget;

import binding.CallableBinding;
import app.rx.Single;
import function.IndexFunction;
import holder.ReadonlyHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class AmountViewBinder implements WidgetViewBinder {
    @Override
    public Single bindView(WidgetPresenter presenter) {
        // The binding follows readyStatus; the cast requires an AmountWidgetPresenter.
        AmountWidgetPresenter validationPresenter = (AmountWidgetPresenter) presenter;
        ReadonlyHolder readyStatus = validationPresenter.readyStatus;
        return new CallableBinding<>(readyStatus, new IndexFunction(17));
    }
}
