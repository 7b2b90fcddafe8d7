package action.dispatch;

import androidx.activity.s_2;
import androidx.fragment.app.Fragment;

import app.currency3.UiHelpers;

import cms.campaign.action.UrlAction;

import ui.navigation.FragmentNavigator;

public final class ConditionalActionDispatcher implements FragmentNavigator {

    public final FragmentNavigator defaultHandler;
    public final FragmentNavigator alternateHandler;

    public ConditionalActionDispatcher(FragmentNavigator defaultHandler, FragmentNavigator alternateHandler) {
        this.defaultHandler = defaultHandler;
        this.alternateHandler = alternateHandler;
    }

    @Override
    public void openScreen(Fragment currentFragment, UiHelpers action) {
        // Only UrlAction is handled. Any other action does nothing.
        if (!(action instanceof UrlAction)) {
            return;
        }

        // The result of s_2.G on the URL chooses the handler: true sends the action to
        // alternateHandler, false to defaultHandler.
        if (s_2.G(((UrlAction) action).urlAddress)) {
            alternateHandler.openScreen(currentFragment, action);
        } else {
            defaultHandler.openScreen(currentFragment, action);
        }
    }
}
