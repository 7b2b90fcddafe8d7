/*
 * Read access to a workflow screen, its widget presenters and its position in the flow.
 */
package app.workflow.navigation;

import java.util.List;
import java.util.Map;

import ru.melrano.mobile.core.efs.workflow2.models.data.Screen;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScope;

/**
 * Access to screen and its state.
 */
public interface ScreenState {

    boolean isValid();

    List<WidgetPresenter> getWidgets();

    List<WidgetPresenter> getHeaderWidgets();

    List<WidgetPresenter> getFooterWidgets();

    /**
     * Presenters keyed by group name, each key mapping to its own list.
     */
    Map<String, List<WidgetPresenter>> getWidgetsByGroup();

    Screen getScreen();

    WidgetScope getScope();

    /**
     * isFirst and isLast report the screen's position in the sequence.
     */
    boolean isFirst();

    boolean isLast();

}
