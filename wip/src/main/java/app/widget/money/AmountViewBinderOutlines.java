package app.widget.money;

import app.func.StateMapper;
import app.rx.ValueStream;
import app.rx.operator.MappedStream;
import app.state.ReadonlyHolder;

/**
 * Moved unchanged out of AmountViewBinder (app/widget/money/AmountViewBinder.java): its bindView as
 * the first commit wrote it, through app.func.StateMapper (kind 11), app.rx.ValueStream,
 * app.rx.operator.MappedStream and app.state.ReadonlyHolder, which exist nowhere; the binder maps the
 * presenter's read-only flag through RxJava's SingleMap instead, as the other field binders do. It
 * goes back if those classes are ever written.
 */
final class AmountViewBinderOutlines {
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
