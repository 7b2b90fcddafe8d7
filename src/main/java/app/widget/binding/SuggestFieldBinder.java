/*
 * Builds the presenter list for a suggest widget: one pair that maps the first field's id to a new
 * SuggestWidgetPresenter. Unlike the other field binders here, this one uses the workflow
 * processor's own Pair type rather than android.util.Pair.
 */
package app.widget.binding;

import app.efs.suggest2.SuggestWidgetPresenter;
import app.util.TextUtils2;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.Pair;

public final class SuggestFieldBinder implements WidgetBinder {

    public SuggestFieldBinder() {
    }

    @Override
    public List<Pair<String, WidgetPresenter>> bind(WidgetData widgetData) {
        Field field = (Field) TextUtils2.firstFieldOrNull(widgetData);
        String fieldId;
        // getId runs only on a non-null field. A missing field or a null id switches the key to
        // widgetData.toString(). For example, a field with id "city" gives the key "city".
        if (field == null || (fieldId = field.getId()) == null) {
            fieldId = widgetData.toString();
        }
        // Exactly one pair is returned, and a new presenter is made on every call.
        return CollectionsKt.listOf(new Pair(fieldId, (WidgetPresenter)new SuggestWidgetPresenter()));
    }
}
