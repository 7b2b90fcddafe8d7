package app.efs.datewidget;

import io.reactivex.internal.operators.single.SingleMap;

import io.reactivex.Single;

import io.reactivex.subjects.SingleSubject;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Binds the view's readonly state to the presenter's readonly flag through ReadonlyMapper. The
 * presenter must be a DateFieldPresenter.
 */
public final class DateWidgetViewBinder implements WidgetViewBinder {
    @Override
    public final Single bindView(final WidgetPresenter widgetPresenter) {
        final SingleSubject<Boolean> readonlyFlag = ((DateFieldPresenter)widgetPresenter).readonlyFlag;
        // A read-only date shows as text (DateWidgetView2), an editable one as the masked input
        // with its picker (DateWidgetView); mappers.ReadonlyMapper(10), which made that choice,
        // exists nowhere.
        return new SingleMap<>(readonlyFlag, readonly -> readonly ? new DateWidgetView2() : new DateWidgetView());
    }
}
