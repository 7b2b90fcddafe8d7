/*
 * Builds the presenter list for an event widget: one pair that keys a new EventPresenter by the
 * widget's first field id.
 */
package app.widget.binding;

import app.util.TextUtils2;
import app.widget.infoprocess.EventPresenter;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;

public final class EventFieldBinder implements WidgetBinder {

    public EventFieldBinder() {
    }

    @Override
    public List<Pair<String, WidgetPresenter>> bind(WidgetData widgetData) {
        Field field = (Field) TextUtils2.firstFieldOrNull(widgetData);
        String fieldId;
        // Short-circuit evaluation keeps getId from running on a null field. A missing field or a
        // null id both fall back to widgetData.toString(). For example, a field with id "date"
        // gives the key "date", while a field with a null id gives the widget's string form.
        if (field == null || (fieldId = field.getId()) == null) {
            fieldId = widgetData.toString();
        }
        // The list always holds exactly one pair, and each bind call creates a new presenter.
        return CollectionsKt.listOf(new Pair(fieldId, (WidgetPresenter)new EventPresenter()));
    }
}
