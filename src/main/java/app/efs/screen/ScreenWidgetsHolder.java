/*
 * Adapts a ScreenWidgets snapshot to ScreenState, adding the screen's position and whether it is
 * first or last. The constructor copies the screen, widget lists, group map and scope references
 * out of the snapshot once, and the getters return those copies. isValid instead asks the
 * snapshot's scope to gather all widget data and reports false when that raises
 * WidgetsNotReadyException.
 */
package app.efs.screen;

import java.util.List;
import java.util.Map;

import app.workflow.navigation.ScreenState;
import app.workflow.state.ScreenWidgets;
import ru.melrano.mobile.core.efs.workflow2.models.data.Screen;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScope;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetsNotReadyException;

public final class ScreenWidgetsHolder implements ScreenState {
    public final ScreenWidgets state;
    public final Screen screen;
    public final List<WidgetPresenter> primaryWidgets;
    public final List<WidgetPresenter> secondaryWidgets;
    public final List<WidgetPresenter> tertiaryWidgets;
    public final Map<String, List<WidgetPresenter>> widgetsByGroup;
    public final int position;
    public final WidgetScope scope;
    public final boolean first;
    public final boolean last;

    public ScreenWidgetsHolder(ScreenWidgets state, int position, boolean first, boolean last) {
        this.state = state;
        this.position = position;
        this.first = first;
        this.last = last;

        // These are reference copies taken now, so if a field of state is later pointed at a
        // different list, the holder keeps the old one.
        this.screen = state.screen;
        this.primaryWidgets = state.header;
        this.secondaryWidgets = state.widgets;
        this.tertiaryWidgets = state.footer;
        this.widgetsByGroup = state.widgetsByGroup;
        this.scope = state.scope;
    }

    @Override
    public boolean isValid() {
        try {
            // The gathered data is discarded; the call is made only to see whether it throws.
            // Other exceptions are not caught and reach the caller.
            state.scope.retrieveFullData(false);
        } catch (WidgetsNotReadyException e) {
            return false;
        }
        return true;
    }

    @Override
    public List<WidgetPresenter> getWidgets() {
        return tertiaryWidgets;
    }

    @Override
    public List<WidgetPresenter> getHeaderWidgets() {
        return secondaryWidgets;
    }

    @Override
    public List<WidgetPresenter> getFooterWidgets() {
        return primaryWidgets;
    }

    @Override
    public Map<String, List<WidgetPresenter>> getWidgetsByGroup() {
        return widgetsByGroup;
    }

    @Override
    public Screen getScreen() {
        return screen;
    }

    @Override
    public WidgetScope getScope() {
        return scope;
    }

    @Override
    public boolean isFirst() {
        return first;
    }

    @Override
    public boolean isLast() {
        return last;
    }
}
