package support

import ru.melrano.mobile.core.efs.workflow2.models.data.Widget
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData

/**
 * Wraps a screen area's widgets as the widget data that the widget processor binds.
 */
class AdapterSupport {
    fun toWidgetData(widgets: List<Widget>): List<WidgetData> = widgets.map { WidgetData(it) }
}
