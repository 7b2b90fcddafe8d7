/*
 * Converts a content button component into an external-link click action, resolving its link text
 * through the PathResolver first when render mode is on.
 */
package promo.content;

import app.component.ClickAction;
import app.format3.PathResolver;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

public final class PromoButtonMapper {

    public final PathResolver translator;

    public PromoButtonMapper(PathResolver translator) {
        this.translator = translator;
    }

    /**
     * In render mode the link text passes through translator.resolve; otherwise it is used exactly
     * as read from the button.
     */
    public final ClickAction.ExternalLink buildButtonAction(Component.Button button, boolean isRenderMode) {
        String url = isRenderMode
                ? translator.resolve(ComponentHelpers.getLinkText(button))
                : ComponentHelpers.getLinkText(button);
        // only the action types with ordinals 0 and 3 open a link
        int ordinal = button.actionType.ordinal();
        // Other types throw UnsupportedOperationException; the url is already built above, so
        // resolve runs even when the call then fails.
        if (ordinal != 0 && ordinal != 3) {
            throw new UnsupportedOperationException("actionType " + button.actionType + " для кнопки не поддерживается");
        }
        return new ClickAction.ExternalLink(url);
    }
}
