/*
 * Binds a Component.Button model to a Button view: it copies the text, picks an action from the
 * component's action type and link, and sets a throttled click listener that hands that action to
 * the ActionHandler. Binding does nothing when the view or the component has the wrong type, and
 * no listener is set when there is no action or no handler.
 */
package app.component.button;

import android.view.View;
import android.widget.Button;

import cms.campaign.action.ActionHandler;
import cms.campaign.action.CloseCampaignAction;
import cms.campaign.action.ShareAction;
import cms.campaign.action.UrlAction;

import app.clicks2.ClickListeners;

import app.render.ComponentBinder;

import app.home.content.Link;


import app.currency3.UiHelpers;

import inv.feature.sbercmsservice.api.domain.models.actions.ActionType;
import inv.feature.sbercmsservice.api.domain.models.component.Component;

/**
 * Биндер для компонента Button.
 */
public class ButtonComponentBinder implements ComponentBinder {

    /**
     * May be null; then buttons still get their text but no click listener.
     */
    public final ActionHandler actionHandler;

    public ButtonComponentBinder(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public void bind(View view, Component component) {
        Button button = view instanceof Button ? (Button) view : null;
        Component.Button buttonComponent = component instanceof Component.Button ? (Component.Button) component : null;

        if (button == null || buttonComponent == null) return;

        button.setText(buttonComponent.text);

        Link link = buttonComponent.link;
        String urlLink = link != null ? link.getLink() : null;

        UiHelpers action = null;
        // CLOSE_CAMPAIGN needs no link. Any other type gets an action only when the link gives a
        // non-null address, so a button without one is left without a listener.
        if (buttonComponent.actionType == Component.Button.ActionType.CLOSE_CAMPAIGN) {
            action = new CloseCampaignAction();
        } else if (urlLink != null) {
            // Selected by the ordinal of Component.Button.ActionType
            switch (buttonComponent.actionType.ordinal()) {
                // Ordinals follow the declaration order of Component.Button.ActionType, so
                // reordering its constants changes which branch a type takes. Any ordinal other
                // than 1 or 3 falls to the DEFAULT URL action.
                case 1:
                    action = new ShareAction(urlLink);
                    break;
                case 3:
                    action = new UrlAction(ActionType.EXTERNAL_LINK, urlLink);
                    break;
                default:
                    action = new UrlAction(ActionType.DEFAULT, urlLink);
                    break;
            }
        }

        if (actionHandler != null && action != null) {
            // The handler gets the action with the button's text as its source.
            UiHelpers clickAction = action;
            // action is reassigned above, so the lambda cannot capture it; clickAction is its
            // effectively final copy.
            ClickListeners.setThrottledClickListener(v -> actionHandler.handleAction(clickAction, buttonComponent.text), button);
        }
    }

}
