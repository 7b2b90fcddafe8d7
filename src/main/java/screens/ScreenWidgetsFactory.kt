package screens

import app.workflow.state.ScreenWidgets
import ru.melrano.mobile.core.efs.workflow2.models.data.Screen

/**
 * Builds a screen's widget presenters, grouped by the screen's widget areas, in a new scope.
 */
interface ScreenWidgetsFactory {
    fun create(screen: Screen): ScreenWidgets
}
