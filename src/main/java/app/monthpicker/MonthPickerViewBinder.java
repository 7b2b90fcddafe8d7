package app.monthpicker;

import androidx.annotation.NonNull;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.subjects.SingleSubject;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Creates the view binding for the month picker presenter.
 */
public final class MonthPickerViewBinder implements WidgetViewBinder {

    /**
     * Builds the binding from the presenter's read-only holder. Only a MonthPresenter is accepted;
     * any other presenter throws ClassCastException.
     */
    @NonNull
    @Override
    public final Single bindView(@NonNull WidgetPresenter presenter) {
        SingleSubject<Boolean> readonlyHolder = ((MonthPresenter) presenter).readonlyState;
        // The holder is the field's read-only flag: a read-only month shows as text
        // (MonthDescriptionView), an editable one as the month input (MonthPickerView).
        return new SingleMap<Object, Object>(readonlyHolder,
                readonly -> Boolean.TRUE.equals(readonly) ? new MonthDescriptionView() : new MonthPickerView());
    }
}
