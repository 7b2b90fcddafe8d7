/*
 * Reads a workflow widget's title, description and first event when the widget is created. It then
 * chooses an icon name, either from an explicit icon property or from the event's command. It
 * registers an EventAction with the actions provider so the event can fire later through the
 * host's onStop dispatch. HideableTextView shows the public title and description fields, and
 * EventAction reads the event field.
 */
package workflow.widget;

import kotlin.collections.CollectionsKt;
import strings.StringUtils2;

import injector.DependencyProvider;
import injector.InjectorRegistry;

import style.field.IconConfig;
import style.field.IconProvider;

import ui.appbar.BaseEventPresenter;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;

public final class ActionWidgetPresenter extends BaseEventPresenter {
    public String title;
    public String description;
    /**
     * Null when the widget has no events; EventAction then does nothing.
     */
    public Event event;

    public ActionWidgetPresenter() {
        // Forces IconConfig to be initialised
        IconConfig config = IconConfig.GONE;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
    public final void onCreate(WidgetData data, String injectorKey) {
        super.onCreate(data, injectorKey);
        Widget widget = data.getWidget();
        this.title = widget.getTitle();
        this.description = widget.getDescription();
        DependencyProvider secondary = InjectorRegistry.getInjector(getInjectorKey());
        // Only the first event is kept, and an empty list gives null.
        Event event = (Event) CollectionsKt.firstOrNull(widget.getEvents());
        this.event = event;
        String property = PropertyUtils.getStringProperty(widget.getProperty(), "icon");
        IconProvider value = secondary.getSecondary();
        // An explicit icon property wins over the command mapping, and this branch registers the
        // action even when no event exists.
        if (StringUtils2.isNotEmpty(property)) {
            value.getIcon(property);
            getActionsProvider().addActionCallback(new EventAction(this));
            return;
        }
        if (event != null && event.getCommand() != null) {
            event.getTitle();
            String command = event.getCommand();
            // The command mapping ignores case: "exit" gives "cancel", "nav:BACK" gives "back",
            // and any other command gives "noIcon".
            if ("ROLLBACK".equalsIgnoreCase(command) || "nav:back".equalsIgnoreCase(command)) {
                value.getIcon("back");
            } else if ("ABORT".equalsIgnoreCase(command) || "EXIT".equalsIgnoreCase(command)) {
                value.getIcon("cancel");
            } else {
                value.getIcon("noIcon");
            }
            getActionsProvider().addActionCallback(new EventAction(this));
            return;
        }
        // With no icon property and no event command, no action callback is registered.
        value.getIcon("noIcon");
    }
}
