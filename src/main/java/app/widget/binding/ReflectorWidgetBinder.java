package app.widget.binding;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.util.TextUtils2;
import workflow.view.CountdownButtonPresenter;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.MigrationWidgetsReflectorFactory;

public final class ReflectorWidgetBinder implements WidgetBinder {

    /**
     * Kept for the binder's lifetime and read on every bind.
     */
    public final MigrationWidgetsReflectorFactory reflectorFactory;

    /**
     * Stores the factory unchecked, so a null factory only fails later inside bind.
     */
    public ReflectorWidgetBinder(MigrationWidgetsReflectorFactory reflectorFactory) {
        this.reflectorFactory = reflectorFactory;
    }

    @Override
    public final List<Pair<String, WidgetPresenter>> bind(WidgetData widgetData) {
        final Field field = TextUtils2.firstFieldOrNull(widgetData);
        String id;
        // A missing first field or a null id makes the key widgetData.toString(). For example, a
        // field with id "timer" gives the key "timer".
        if (field == null || (id = field.getId()) == null) {
            id = widgetData.toString();
        }

        // dependencies is read at bind time, and each bind builds a new presenter.
        final CountdownButtonPresenter presenter = new CountdownButtonPresenter(reflectorFactory.dependencies);
        return CollectionsKt.listOf(new Pair<>(id, presenter));
    }
}
