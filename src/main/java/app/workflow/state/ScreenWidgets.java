/*
 * Holds a workflow screen, its widget scope and its widget presenters grouped by name. It exposes
 * three groups directly: header, widgets and footer. The map is kept as given, so other groups
 * stay reachable through widgetsByGroup.
 */
package app.workflow.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Screen;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScope;

public final class ScreenWidgets {
    public final List<WidgetPresenter> header;
    public final List<WidgetPresenter> widgets;
    public final List<WidgetPresenter> footer;
    public final Screen screen;
    public final WidgetScope scope;
    public final Map<String, List<WidgetPresenter>> widgetsByGroup;

    public ScreenWidgets(Screen screen, WidgetScope widgetScope, LinkedHashMap linkedHashMap) {
        List<WidgetPresenter> footerList;
        this.screen = screen;
        this.scope = widgetScope;
        this.widgetsByGroup = linkedHashMap;
        List headerGroup = (List) linkedHashMap.get("header");
        // A group that is absent, or mapped to null, becomes an empty list, so header, widgets and
        // footer are never null. For example, a map with only "widgets" gives an empty header and
        // footer.
        this.header = headerGroup == null ? CollectionsKt.emptyList() : headerGroup;
        List widgetsGroup = (List) linkedHashMap.get("widgets");
        this.widgets = widgetsGroup == null ? CollectionsKt.emptyList() : widgetsGroup;
        List footerGroup = (List) linkedHashMap.get("footer");
        if (footerGroup != null) {
            footerList = footerGroup;
        } else {
            footerList = CollectionsKt.emptyList();
        }
        this.footer = footerList;
    }
}
