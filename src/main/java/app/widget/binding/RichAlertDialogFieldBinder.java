/*
 * Builds the presenter list for a rich alert dialog widget: one pair that maps the widget's first
 * field id to a new RichAlertDialogPresenter.
 */
package app.widget.binding;

import app.util.TextUtils2;
import app.widget.value.RichAlertDialogPresenter;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;

public final class RichAlertDialogFieldBinder implements WidgetBinder {

    public RichAlertDialogFieldBinder() {
    }

    @Override
    public List<Pair<String, WidgetPresenter>> bind(WidgetData widgetData) {
        Field field = (Field) TextUtils2.firstFieldOrNull(widgetData);
        String fieldId;
        // If no field is found, getId is skipped. A null field or a null id makes the key
        // widgetData.toString(). For example, a field with id "warning" gives the key "warning".
        if (field == null || (fieldId = field.getId()) == null) {
            fieldId = widgetData.toString();
        }
        // The list always contains exactly one pair, and every bind call creates a new presenter.
        return CollectionsKt.listOf(new Pair(fieldId, (WidgetPresenter) new RichAlertDialogPresenter()));
    }
}
