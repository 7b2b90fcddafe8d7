/*
 * Copies a text style field by field into a new instance with the same font size, weight and text
 * colour.
 */
package app.stories.mapping2;

import inv.feature.peldeza.api.domain.model.TextStyle;

import converter.Converter;

public final class TextStyleConverter
        extends Converter<TextStyle, TextStyle> {

    @Override
    public final TextStyle convert(TextStyle from) {
        return new TextStyle(from.getFontSize(),
                from.getFontWeight(), from.getTextColor());
    }
}
