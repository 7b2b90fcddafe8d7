/*
 * Wraps another ScreenState and forwards each overridden getter to it unchanged. The screen,
 * scope, widget lists, grouped widgets and first, last and valid flags therefore all come from the
 * wrapped instance.
 */
package action;

import java.util.List;
import java.util.Map;

import app.workflow.navigation.ScreenState;

import ru.melrano.mobile.core.efs.workflow2.models.data.Screen;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScope;

public final class WidgetStateDelegate implements ScreenState {
    public final boolean enabled = false;
    /**
     * The wrapped state is not checked for null, so a null here fails on the first getter call
     * rather than at construction.
     */
    public final ScreenState state;

    public WidgetStateDelegate(ScreenState screenState) {
        this.state = screenState;
    }

    @Override // app.workflow.navigation.ScreenState
    public final List<WidgetPresenter> getFooterWidgets() {
        // Nothing is cached: each list is fetched from the wrapped state on every call.
        return this.state.getFooterWidgets();
    }

    @Override // app.workflow.navigation.ScreenState
    public final List<WidgetPresenter> getHeaderWidgets() {
        return this.state.getHeaderWidgets();
    }

    @Override // app.workflow.navigation.ScreenState
    public final Screen getScreen() {
        return this.state.getScreen();
    }

    @Override // app.workflow.navigation.ScreenState
    public final WidgetScope getScope() {
        return this.state.getScope();
    }

    @Override // app.workflow.navigation.ScreenState
    public final List<WidgetPresenter> getWidgets() {
        return this.state.getWidgets();
    }

    @Override // app.workflow.navigation.ScreenState
    public final Map<String, List<WidgetPresenter>> getWidgetsByGroup() {
        // Group keys and their widget lists are exactly those the wrapped state defines.
        return this.state.getWidgetsByGroup();
    }

    @Override // app.workflow.navigation.ScreenState
    public final boolean isFirst() {
        // The position and validity flags are read live on every call, so they follow any change
        // in the wrapped state.
        return this.state.isFirst();
    }

    @Override // app.workflow.navigation.ScreenState
    public final boolean isLast() {
        return this.state.isLast();
    }

    @Override // app.workflow.navigation.ScreenState
    public final boolean isValid() {
        return this.state.isValid();
    }
}
