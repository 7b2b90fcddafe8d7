/*
 * Click listener for a quiz text component that asks the action handler to open a screen named by
 * the text's ID, passing the text and the enabled flag.
 */
package quiz.renderers;

import android.view.View;

import cms.campaign.action.ActionHandler;
import inv.feature.sbercmsservice.api.domain.models.component.Component;

public final class QuizTextClickListener implements View.OnClickListener {
    public final ActionHandler callback;

    public final boolean enabled;

    public final Component.Text text;

    public QuizTextClickListener(ActionHandler actionHandler, boolean enabled, Component.Text text) {
        this.callback = actionHandler;
        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        String screenName = text.getId();
        String param = text.text;
        // A null text becomes an empty string, so openScreen never receives a null parameter.
        if (param == null) {
            param = "";
        }
        callback.openScreen(screenName, param, enabled);
    }
}
