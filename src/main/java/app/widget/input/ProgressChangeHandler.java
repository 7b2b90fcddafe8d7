/*
 * Forwards seek-bar progress to the presenter's setSeekProgress, only for user-initiated changes,
 * so programmatic progress updates never rewrite the value.
 */
package app.widget.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressChangeHandler implements Function2<Integer, Boolean, Unit> {
    public final NumericWidgetPresenter presenter;

    public ProgressChangeHandler(NumericWidgetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Integer value, Boolean fromUser) {
        if (Boolean.TRUE.equals(fromUser)) {
            presenter.setSeekProgress(value);
        }
        return Unit.INSTANCE;
    }
}
