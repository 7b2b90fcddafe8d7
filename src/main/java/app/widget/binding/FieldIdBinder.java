/*
 * Registers one shared presenter under each field id of a widget. A widget with no fields is
 * registered under its data's string form instead.
 */
package app.widget.binding;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;

public final class FieldIdBinder implements WidgetBinder {
    public final Function0<?> presenterProvider;

    public FieldIdBinder(Function0<?> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final List<Pair<String, WidgetPresenter>> bind(WidgetData widgetData) {
        // The provider is invoked once per bind, so every pair in the result shares the same
        // presenter instance.
        WidgetPresenter presenter = (WidgetPresenter) presenterProvider.invoke();
        Iterable<Field> fieldsList = widgetData.getWidget().getFields();
        // collectionSizeOrDefault uses the collection's size as the initial capacity, or 10 when
        // the iterable is not a Collection.
        List<String> fieldsIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fieldsList, 10));
        for (Field field : fieldsList) {
            fieldsIds.add(field.getId());
        }

        List<Pair<String, WidgetPresenter>> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fieldsIds, 10));
        for (String f : fieldsIds) {
            result.add(new Pair<>(f, presenter));
        }

        // Duplicate field ids produce duplicate pairs, because nothing is deduplicated.
        if(!result.isEmpty()) {
            return result;
        }
        // With no fields the presenter is still registered, keyed by widgetData.toString(), and
        // the returned list cannot be modified.
        return java.util.Collections.singletonList(
                new Pair<>(widgetData.toString(), presenter)
        );
    }
}
