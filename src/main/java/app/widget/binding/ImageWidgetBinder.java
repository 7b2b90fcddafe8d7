package app.widget.binding;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.util.TextUtils2;
import app.workflow.result.ResultWidgetPresenter;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;

public final class ImageWidgetBinder implements WidgetBinder {

    @Override
    public final List<Pair<String, WidgetPresenter>> bind(WidgetData widgetData) {
        final Field field = TextUtils2.firstFieldOrNull(widgetData);
        String id;
        // With no first field, or a field whose id is null, the key falls back to
        // widgetData.toString(). For example, a field with id "img" gives the key "img".
        if (field == null || (id = field.getId()) == null) {
            id = widgetData.toString();
        }

        final ResultWidgetPresenter presenter = new ResultWidgetPresenter();
        // A new presenter is built on each bind; nothing is shared between calls.
        return CollectionsKt.listOf(new Pair<>(id, presenter));
    }
}
