/*
 * Handles the result a selection dialog returns to a select presenter. A clickable item fires the
 * presenter event whose name matches the item's event name, without validation. Otherwise the
 * presenter is marked closed, after its value is stored if the item is selectable. Only kind 0 is
 * handled; other kinds do nothing.
 */
package app.widget.presenter2;

import android.content.Intent;

import java.io.Serializable;
import java.util.Iterator;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem;

import fragment.callbacks.IntentCallback;

public final class SelectResultListener implements IntentCallback {

    public final int kind;
    public final WidgetPresenter presenter;

    public SelectResultListener(WidgetPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }


    @Override
    public final void onIntentResult(Intent intent, String message) {
        switch (kind) {
            case 0: {
                 SelectPresenter presenter = (SelectPresenter) this.presenter;

                // Skipped only when the message equals "SelectBottomSheetDialog" and the intent is
                // null; any other message, or any non-null intent, is processed.
                if (!"SelectBottomSheetDialog".equals(message) || intent != null) {
                    presenter.getDialogHelper().getClass();
                    Object found = null;
                    // A null intent, or an extra that is not a SelectItem, leaves selectItem null,
                    // and that case falls through to marking the presenter closed.
                    Serializable obj = intent != null ? intent.getSerializableExtra("result_item") : null;

                    SelectItem selectItem = obj instanceof SelectItem ? (SelectItem)obj : null;

                    if (selectItem instanceof SelectItem.Clickable) {
                        String eventName = ((SelectItem.Clickable)selectItem).getEventName();
                        Iterable<Event> iterable = presenter.getEvents();
                        // A null event list throws rather than being treated as empty.
                        if (iterable == null) {
                            throw new NullPointerException("Iterable<T> items is required");
                        }

                        // A linear search takes the first event whose name equals the item's event
                        // name; with no match, no event is fired.
                        Iterator<Event> it = iterable.iterator();
                        while (true) {
                            if (!it.hasNext()) break;

                            Event e = it.next();
                            if (eventName.equals(e.getName())) {
                                found = e;
                                break;
                            }
                        }
                        Event event = (Event)found;
                        if (event != null) {
                            presenter.doEvent(event, EventWidgetPresenter.EventType.WITHOUT_VALIDATION);
                        }
                        // Clickable items return here, so the closed flag is never set for them.
                        return;
                    }
                    if (selectItem instanceof SelectItem.Selectable) {
                        Object value = ((SelectItem.Selectable)selectItem).getValue();
                        // A null selectable value is stored as an empty string.
                        String newValue = value != null ? value.toString() : "";
                        presenter.getValue().updateFromUI(newValue);
                    }
                    presenter.getClosed().updateFromUI(Boolean.valueOf(true));
                }
                return;
            }
        }
    }
}
