/*
 * Refreshes a TitleWidgetView's description from its SelectPresenter whenever the subscribed value
 * changes. Kind picks the branch; only 0 is handled and other kinds do nothing.
 */
package app.widget.presenter2;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;

/**
 *  Слушает изменения в значении виджета
 */
public final class WidgetValueChangeListener implements OnNonNullValueChanged {

    public final int kind;
    public final WidgetView view;
    public final EventWidgetPresenter presenter;

    public WidgetValueChangeListener(WidgetView view, EventWidgetPresenter presenter, int kind) {
        this.kind = kind;
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object t, Object t2) {
        switch (this.kind) {
            case 0: {
                TitleWidgetView view = (TitleWidgetView)this.view;
                SelectPresenter presenter = (SelectPresenter)this.presenter;
                view.updateDescription(presenter);
                return;
            }

        }
    }
}
