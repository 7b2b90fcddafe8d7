/*
 * Routes a navigation request to the navigator registered for the action's default action type,
 * and opens nothing when that type has no registered navigator.
 */
package action.dispatch;

import androidx.fragment.app.Fragment;

import app.currency3.UiHelpers;

import inv.feature.sbercmsservice.api.domain.models.actions.ActionType;

import java.util.Map;

import ui.navigation.FragmentNavigator;

public final class ActionTypeDispatcher implements FragmentNavigator {

    public final Map<ActionType, FragmentNavigator> actionHandlers;

    public ActionTypeDispatcher(Map<ActionType, ? extends FragmentNavigator> actionHandlers) {
        // Unchecked cast that widens the wildcard map type; the class only reads the map through
        // get, so no value of a foreign type is stored through it.
        this.actionHandlers = (Map<ActionType, FragmentNavigator>) actionHandlers;
    }

    @Override
    public void openScreen(Fragment currentFragment, UiHelpers action) {
        ActionType actionType = action.getDefaultActionType();

        FragmentNavigator actionHandler = actionHandlers.get(actionType);
        if (actionHandler != null) {
            actionHandler.openScreen(currentFragment, action);
        }
    }
}
