/*
 * Builds one NumericWidgetPresenter per bind call and gives it the ResourceTextProvider supplied
 * at construction. The presenter is paired with a key from the id of the entry's first field.
 */
package app.widget.binding;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.widget.input.NumericWidgetPresenter;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;

import app.util.TextUtils2;

public final class NumericWidgetBinder implements WidgetBinder {
    /**
     * One provider is shared by every presenter this binder creates, so all of them resolve text
     * through the same Context.
     */
    public final ResourceTextProvider resourceTextProvider;

    public NumericWidgetBinder(ResourceTextProvider resourceTextProvider) {
        this.resourceTextProvider = resourceTextProvider;
    }

    @Override
    public final List<Pair<String, WidgetPresenter>> bind(WidgetData entity) {
        Field field = TextUtils2.firstFieldOrNull(entity);
        String fieldTypeId;
        // The key falls back to entity.toString() when the first field is absent or its id is
        // null. For example, an id of "sum" gives the key "sum".
        if (field == null || (fieldTypeId = field.getId()) == null) {
            fieldTypeId = entity.toString();
        }
        WidgetPresenter paragraphPresenter = new NumericWidgetPresenter(resourceTextProvider);
        // A fresh presenter is made on every call.
        return CollectionsKt.listOf(new Pair<>(fieldTypeId, paragraphPresenter));
    }
}
