/*
 * Builds the presenter list for a text field cell: one pair that keys a new TextFieldCellPresenter
 * by the widget's first field id. Each presenter receives its own TextFieldTalkBackUtilsImpl,
 * built from the dependencies of the MigrationWidgetsReflectorFactory passed to the constructor.
 */
package app.widget.binding;

import app.cell.view.TextFieldCellPresenter;
import app.util.TextUtils2;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.MigrationWidgetsReflectorFactory;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.cell.utils.TextFieldTalkBackUtilsImpl;

public final class TextFieldCellFieldBinder implements WidgetBinder {

    /**
     * Held for the life of the binder and read on every bind call. The constructor does not check
     * it for null, so a null factory fails only when bind reaches the dependencies read.
     */
    public final MigrationWidgetsReflectorFactory reflectorFactory;

    public TextFieldCellFieldBinder(final MigrationWidgetsReflectorFactory reflectorFactory) {
        this.reflectorFactory = reflectorFactory;
    }

    @Override
    public List<Pair<String, WidgetPresenter>> bind(WidgetData widgetData) {
        Field field = (Field) TextUtils2.firstFieldOrNull(widgetData);
        String fieldId;
        // The short-circuit keeps getId off a null field. If there is no field, or the id is null,
        // the key becomes widgetData.toString(). For example, a field with id "phone" yields the
        // key "phone".
        if (field == null || (fieldId = field.getId()) == null) {
            fieldId = widgetData.toString();
        }

        // The dependencies are read at bind time rather than in the constructor, so each new
        // presenter uses the factory's current value.
        TextFieldCellPresenter presenter = new TextFieldCellPresenter(
                new TextFieldTalkBackUtilsImpl(reflectorFactory.dependencies)
        );
        return CollectionsKt.listOf(new Pair<String, WidgetPresenter>(fieldId, presenter));
    }
}
