package app.widget.binding;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.util.TextUtils2;
import app.widget.talkback.ResultWidgetPresenter;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.Pair;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.MigrationWidgetsReflectorFactory;

public final class CounterWidgetBinder implements WidgetBinder {

    /**
     * Held for the binder's lifetime and read on every bind.
     */
    public final MigrationWidgetsReflectorFactory reflectorFactory;

    /**
     * Stores the factory without a null check, so a null factory fails only when bind runs.
     */
    public CounterWidgetBinder(MigrationWidgetsReflectorFactory reflectorFactory) {
        this.reflectorFactory = reflectorFactory;
    }

    @Override
    public final List<Pair<String, WidgetPresenter>> bind(WidgetData widgetData) {
        final Field field = TextUtils2.firstFieldOrNull(widgetData);
        String id;
        // If the first field is missing or has a null id, the key becomes widgetData.toString().
        // For example, a field with id "count" gives the key "count".
        if (field == null || (id = field.getId()) == null) {
            id = widgetData.toString();
        }

        // formRepository is read at bind time, so each new presenter gets whatever repository the
        // factory holds right then.
        final ResultWidgetPresenter presenter = new ResultWidgetPresenter(reflectorFactory.formRepository);
        // Yields a one-element read-only list of this library's Pair type.
        return CollectionsKt.listOf(new Pair<>(id, presenter));
    }
}
