/*
 * Converts an ActionButton response into a TutorialButton, carrying its link and button name
 * across unchanged.
 */
package app.tutorials.mapping;

import inv.feature.tutorials.impl.data.model.response.ActionButton;
import inv.feature.tutorials.impl.domain.model.TutorialButton;

import converter.Converter;

public final class TutorialButtonMapper extends Converter {
    @Override
    public final Object convert(Object input) {
        ActionButton button = (ActionButton) input;
        return new TutorialButton(button.getLink(), button.getButtonName());
    }
}
