/*
 * Routes URL actions to one of two navigators: URLs that InternalDeeplinks.isAppDeeplink accepts
 * go to alternateHandler, and all other URLs go to defaultHandler.
 */
package action.dispatch;

import deeplink.InternalDeeplinks;
import androidx.fragment.app.Fragment;

import app.currency3.UiHelpers;

import cms.campaign.action.UrlAction;

import ui.navigation.FragmentNavigator;
import androidx.activity.s_2;

public final class ConditionalActionDispatcher implements FragmentNavigator {

    public final FragmentNavigator defaultHandler;
    public final FragmentNavigator alternateHandler;

    public ConditionalActionDispatcher(FragmentNavigator defaultHandler, FragmentNavigator alternateHandler) {
        this.defaultHandler = defaultHandler;
        this.alternateHandler = alternateHandler;
    }

    @Override
    public void openScreen(Fragment currentFragment, UiHelpers action) {
        // Only UrlAction carries a URL to inspect, so any other action kind is dropped here and
        // neither handler is called.
        if (!(action instanceof UrlAction)) {
            return;
        }

        // Whether the URL is an app deeplink chooses the handler: true sends the action to
        // alternateHandler, false to defaultHandler.
        if (InternalDeeplinks.isAppDeeplink(((UrlAction) action).getUrlAddress())) {
            alternateHandler.openScreen(currentFragment, action);
        } else {
            defaultHandler.openScreen(currentFragment, action);
        }
    }
}
