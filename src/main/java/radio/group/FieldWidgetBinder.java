/*
 * Turns one widget's data into an ordered list of key and presenter pairs: an optional title
 * presenter with a null key comes first, then one ReferenceListPresenter per field, keyed by the
 * field's id and sharing this binder's resources.
 */
package radio.group;

import java.util.ArrayList;
import java.util.List;

import app.widget.binding.ResourceTextProvider;
import app.widget.title.WidgetTitlePresenter;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;

public final class FieldWidgetBinder implements WidgetBinder {
    public final ResourceTextProvider resources;

    public FieldWidgetBinder(ResourceTextProvider resources) {
        this.resources = resources;
    }

    @Override
    public final List<Pair<String, WidgetPresenter>> bind(WidgetData data) {
        Widget widget = data.getWidget();
        String title = widget.getTitle();
        // listOf keeps a null element when the widget has no title; filterNotNull below drops it,
        // so an untitled widget yields only field pairs.
        List titlePairs = CollectionsKt.listOf(title != null ? new Pair(null, new WidgetTitlePresenter(title)) : null);
        Iterable fields = widget.getFields();
        // Pre-sizes to the field count when fields is a Collection, otherwise to 10.
        ArrayList fieldPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fields, 10));
        for (Field field : (Iterable<Field>) fields) {
            fieldPairs.add(new Pair(field.getId(), new ReferenceListPresenter(field, resources)));
        }
        return CollectionsKt.filterNotNull(CollectionsKt.plus(titlePairs, fieldPairs));
    }
}
