/*
 * Turns a data-layer Button into a ButtonInfo. The title is copied unchanged, and the action
 * string is resolved to the ButtonAction constant with exactly that name. convert only delegates
 * to the static fromButton.
 */
package app.promotion2;

import inv.feature.promotions.api.domain.model.ButtonAction;
import inv.feature.promotions.impl.data.model.Button;
import promotions.gift.sell.ButtonInfo;

import converter.Converter;
import kotlin.Result;
import kotlin.ResultKt;

public final class ButtonConverter extends Converter<Button, ButtonInfo> {

    /** Unknown action names are mapped to a null action. */
    public static ButtonInfo fromButton(Button from) {
        String title = from.getTitle();
        Object result;
        try {
            // Enum.valueOf throws both for a name with no matching constant and for a null string,
            // so a missing action also ends up as a null action.
            result = ButtonAction.valueOf(from.getAction());
        } catch (Throwable th) {
            result = null;
        }
        ButtonAction action = (ButtonAction) result;
        return new ButtonInfo(title, action);
    }

    @Override
    public final ButtonInfo convert(Button from) {
        return fromButton(from);
    }
}
