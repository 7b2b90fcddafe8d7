/*
 * Seek bar callback that passes progress to the presenter only for changes the user made, so calls
 * to setSeekbarProgress from code do not feed back into the presenter.
 */
package app.widget.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekProgressListener implements Function2<Integer, Boolean, Unit> {
    public final NumericWidgetPresenter presenter;

    public SeekProgressListener(NumericWidgetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Integer progress, Boolean fromUser) {
        // Boolean.TRUE.equals treats a null fromUser as false.
        if (Boolean.TRUE.equals(fromUser)) {
            this.presenter.setSeekProgress(progress);
        }
        return Unit.INSTANCE;
    }
}
