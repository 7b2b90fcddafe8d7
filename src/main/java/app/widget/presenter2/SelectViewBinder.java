package app.widget.presenter2;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

import holder.ReadonlyHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Works only with SelectPresenter; any other presenter fails the cast. The bound result is derived
 * from its readonly holder.
 */
public final class SelectViewBinder implements WidgetViewBinder{
    @Override
    public Single bindView(WidgetPresenter presenter) {
        final ReadonlyHolder valueHolder = ((SelectPresenter)presenter).readonlyState;

        // The holder is the field's read-only flag: a read-only select shows its chosen item's
        // title as text (SelectWidgetView), an editable one as the field whose action opens the
        // list (TitleWidgetView).
        return new SingleMap<Object, Object>(valueHolder,
                readonly -> Boolean.TRUE.equals(readonly) ? new SelectWidgetView() : new TitleWidgetView());
    }
}
