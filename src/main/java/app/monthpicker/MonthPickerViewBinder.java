package app.monthpicker;

import androidx.annotation.NonNull;

import app.rx.Single;
import binding.CallableBinding;
import mapping.ValueMapper;
import widgetstate.ReadonlyHolder;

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
        ReadonlyHolder readonlyHolder = ((MonthPresenter) presenter).adapter;
        ValueMapper valueMapper = new ValueMapper(12);
        return new CallableBinding<>(readonlyHolder, valueMapper);
    }
}
