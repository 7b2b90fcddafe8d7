/*
 * Workflow action with id 2 that carries a presenter navigator, returned by getNavigator.
 */
package navigation2;

import app.workflow.action.NavigatingAction;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenterNavigator;

public final class NavigatorAction implements NavigatingAction {
    public final WidgetPresenterNavigator navigator;

    public NavigatorAction(PresenterNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public int getActionId() {
        // Actions are told apart by this id. CheckboxFieldWidget, for instance, handles only id 5.
        return 2;
    }

    @Override
    public WidgetPresenterNavigator getNavigator() {
        return this.navigator;
    }
}
