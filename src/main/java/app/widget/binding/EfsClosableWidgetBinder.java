/*
 * Keys an entry the same way as the other binders, but pairs the key with the
 * ClosableWidgetPresenter from app.efs.closable. The result is one pair per bind call.
 */
package app.widget.binding;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.util.TextUtils2;
import app.efs.closable.ClosableWidgetPresenter;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;

public final class EfsClosableWidgetBinder implements WidgetBinder {
    @Override
    public final List<Pair<String, WidgetPresenter>> bind(WidgetData entity) {
        Field field = TextUtils2.firstFieldOrNull(entity);
        String fieldTypeId;
        // Example: a first field with id "agree" yields the key "agree", while a null first field
        // or a null id yields entity.toString().
        if (field == null || (fieldTypeId = field.getId()) == null) {
            fieldTypeId = entity.toString();
        }
        WidgetPresenter paragraphPresenter = new ClosableWidgetPresenter();
        return CollectionsKt.listOf(new Pair<>(fieldTypeId, paragraphPresenter));
    }
}
