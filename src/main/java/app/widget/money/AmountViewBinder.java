package app.widget.money;

import androidx.annotation.NonNull;

import app.func.StateMapper;
import app.rx.ValueStream;
import app.rx.operator.MappedStream;
import app.state.ReadonlyHolder;

import java.util.Objects;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Binds the view to the readonly state of {@link AmountWidgetPresenter}.
 */
public final class AmountViewBinder implements WidgetViewBinder {
    @Override
    public final ValueStream bindView(@NonNull WidgetPresenter presenter) {
        // The presenter must be an AmountWidgetPresenter, or the cast throws ClassCastException.
        ReadonlyHolder readonlyState = ((AmountWidgetPresenter) presenter).readonlyState;
        StateMapper mapper = new StateMapper(11);
        Objects.requireNonNull(readonlyState);
        // Emits the readonly state mapped by the mapper whenever the state changes.
        return new MappedStream<>(readonlyState, mapper);
    }
}
