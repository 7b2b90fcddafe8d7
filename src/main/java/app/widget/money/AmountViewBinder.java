package app.widget.money;

import androidx.annotation.NonNull;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.subjects.SingleSubject;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Binds the view to the readonly state of {@link AmountWidgetPresenter}.
 */
public final class AmountViewBinder implements WidgetViewBinder {
    @Override
    public final Single bindView(@NonNull WidgetPresenter presenter) {
        // The presenter must be an AmountWidgetPresenter, or the cast throws ClassCastException.
        SingleSubject<Boolean> readonlyState = ((AmountWidgetPresenter) presenter).readonlyState;
        // The holder is the field's read-only flag: a read-only amount shows as a row of text
        // (AmountWidgetView), an editable one as the amount input (MoneyFieldView). app.func.StateMapper,
        // which made that choice (kind 11), and the stream types it went through exist nowhere.
        return new SingleMap<Boolean, Object>(readonlyState,
                readonly -> Boolean.TRUE.equals(readonly) ? new AmountWidgetView() : new MoneyFieldView());
    }
}
