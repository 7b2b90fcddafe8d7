/*
 * Action callback that publishes the presenter's event to its observers and then dispatches it
 * through the presenter using the OLD_WAY event type.
 */
package app.workflow.widget;

import fragment.callbacks.ActionCallback;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;

/**
 * Callback, который публикует событие виджета и отправляет его по старому пути обработки.
 */
public final class EventSendCallback implements ActionCallback {
  public final ActionWidgetPresenter presenter;

  public EventSendCallback(ActionWidgetPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void execute() {
    // Publishing happens before the null check, so onEventSent observers are notified with null
    // when the presenter has no event.
    presenter.eventValue.update(presenter.event);

    Event event = presenter.event;
    if (event != null) {
      presenter.doEvent(event, EventWidgetPresenter.EventType.OLD_WAY);
    }
  }
}
