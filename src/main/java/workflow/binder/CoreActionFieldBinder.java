/*
 * Turns a workflow widget's first field, its icon and accessibility properties and its first event
 * into a single action-field presenter keyed by the field id. Validators come from the injected
 * factory applied to the field's validator list.
 */
package workflow.binder;

import java.util.List;

import app.currency3.UiHelpers;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyExtensionKt;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.action.CoreActionFieldPresenter;

import workflow.textvalidation.TextValidatorFactory;

public final class CoreActionFieldBinder implements WidgetBinder {

    public final TextValidatorFactory presenterFactory;
    public final UiHelpers helper;

    public CoreActionFieldBinder(TextValidatorFactory presenterFactory, UiHelpers helper) {
        this.presenterFactory = presenterFactory;
        this.helper = helper;
    }

    @Override
    public final List<Pair<String, WidgetPresenter>> bind(WidgetData widgetData) {
        Widget widget = widgetData.getWidget();
        // Kotlin's first throws NoSuchElementException on an empty list, so the widget must carry
        // at least one field and, below, at least one event.
        Field field = CollectionsKt.first(widget.getFields());
        String id = field.getId();
        String value = field.getValue();
        String label = field.getTitle();
        String hint = field.getDescription();

        // Both properties are read from the widget, not from the field.
        String code = PropertyExtensionKt.stringProperty(widget.getProperty(), "buttonIcon");
        String accessibilityText = PropertyExtensionKt.stringProperty(widget.getProperty(), "buttonAccessibilityText");
        Event event = CollectionsKt.first(widget.getEvents());

        // Returns a one-element mutable list; the id is both the pair key and a presenter
        // argument.
        return CollectionsKt.mutableListOf(
                Pair.create(id, new CoreActionFieldPresenter(value, label, hint, accessibilityText, id,
                        code, event, presenterFactory.create(field.getValidators())))
        );
    }
}
