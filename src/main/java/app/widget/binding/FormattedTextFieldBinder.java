/*
 * Builds the presenter list for a formatted-text widget: a single pair that maps the widget's
 * first field id to a new FormattedTextPresenter.
 */
package app.widget.binding;

import app.util.TextUtils2;
import app.workflow.formattedtext.FormattedTextPresenter;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;

public final class FormattedTextFieldBinder implements WidgetBinder {

    public FormattedTextFieldBinder() {
    }

    @Override
    public List<Pair<String, WidgetPresenter>> bind(WidgetData widgetData) {
        Field field = (Field) TextUtils2.firstFieldOrNull(widgetData);
        String fieldId;
        // getId is only called when a field was found. If there is no field, or its id is null,
        // the key becomes widgetData.toString(). For example, a field with id "note" yields the
        // key "note".
        if (field == null || (fieldId = field.getId()) == null) {
            fieldId = widgetData.toString();
        }
        // Exactly one pair is returned, and each bind call creates a new presenter instance.
        return CollectionsKt.listOf(new Pair(fieldId, (WidgetPresenter)new FormattedTextPresenter()));
    }
}
