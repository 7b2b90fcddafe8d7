/*
 * Connects a registered ActionCallback back to its ActionWidgetPresenter: on execute it reads the
 * presenter's current event and fires it through doEvent with EventType.OLD_WAY.
 */
package workflow.widget;

import fragment.callbacks.ActionCallback;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;

public final class EventAction implements ActionCallback {
    public final ActionWidgetPresenter presenter;

    public EventAction(ActionWidgetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void execute() {
        ActionWidgetPresenter presenter = this.presenter;
        Event event = presenter.event;
        // The event is read when execute runs, so a null event skips the call.
        if (event != null) {
            presenter.doEvent(event, EventWidgetPresenter.EventType.OLD_WAY);
        }
    }
}
