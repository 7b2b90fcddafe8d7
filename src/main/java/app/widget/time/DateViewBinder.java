package app.widget.time;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

import holder.ReadonlyHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Ties the presenter's editableState holder to a ComponentProvider. Any presenter other than
 * DateFieldPresenter fails the cast.
 */
public final class DateViewBinder implements WidgetViewBinder {
    @Override
    public final Single bindView(WidgetPresenter viewModel) {
        DateFieldPresenter presenter2 = (DateFieldPresenter)viewModel;
        ReadonlyHolder editableState = presenter2.editableState;
        // A read-only time shows as text (DateAccessibilityView), an editable one as the field
        // with its time picker (DateFieldView).
        return new SingleMap<Object, Object>(editableState,
                readonly -> Boolean.TRUE.equals(readonly) ? new DateAccessibilityView() : new DateFieldView());
    }
}
