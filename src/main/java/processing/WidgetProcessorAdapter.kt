package processing

import app.workflow.state.ScreenWidgets
import ru.melrano.mobile.core.efs.workflow2.models.data.Screen
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import screens.ScreenWidgetsFactory
import support.AdapterSupport

/**
 * Builds each screen's widgets through the widget processor: one scope per screen, and the
 * presenters of every widget area (header, widgets, footer and any other) under the area's name.
 */
class WidgetProcessorAdapter(
    private val widgetProcessor: WidgetProcessor,
    private val support: AdapterSupport,
) : ScreenWidgetsFactory {

    override fun create(screen: Screen): ScreenWidgets {
        val scope = widgetProcessor.createWidgetScope()
        val groups = LinkedHashMap<String, List<WidgetPresenter>>()
        screen.widgetAreas.forEach { (area, widgets) ->
            groups[area] = widgetProcessor.getWidgetPresenters(support.toWidgetData(widgets), scope)
        }
        return ScreenWidgets(screen, scope, groups)
    }
}
