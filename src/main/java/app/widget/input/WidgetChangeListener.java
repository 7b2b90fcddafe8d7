/*
 * Redraws a slider view when a watched caption changes. It ignores the old and new values and
 * re-reads everything from the presenter. Type 0 calls refreshFromPresenter on a
 * NumericWidgetView; any other type calls updateSeekbar on an AmountWidgetView.
 */
package app.widget.input;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;

public final class WidgetChangeListener implements OnNonNullValueChanged {
    // 0 — NumericWidgetView, иначе RangeSeekBarWidgetView
    public final int type;
    public final WidgetView view;
    public final NumericWidgetPresenter presenter;

    public WidgetChangeListener(WidgetView view, NumericWidgetPresenter presenter, int type) {
        this.type = type;
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Object o, Object n) {
        String old = (String) o;
        String newVal = (String) n;
        switch (type) {
            case 0:
                ((NumericWidgetView) view).refreshFromPresenter(presenter);
                return;
            // A view that is not an AmountWidgetView here throws ClassCastException.
            default:
                ((AmountWidgetView) view).updateSeekbar(presenter);
                return;
        }
    }
}
