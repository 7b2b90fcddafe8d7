package app.stories.mapping2;

import inv.feature.peldeza.api.domain.model.TextStyle;

import converters.Converter;

public final class TextStyleConverter
        extends Converter<TextStyle, inv.feature.promobanners.api.domain.model.TextStyle> {

    @Override
    public final inv.feature.promobanners.api.domain.model.TextStyle convert(TextStyle from) {
        TextStyle.FontWeight fontWeight;
        // A missing font weight passes through as a null weight; size and colour are copied
        // directly.
        return new inv.feature.promobanners.api.domain.model.TextStyle(from.fontSize,
                (fontWeight = from.fontWeight) != null ? fontWeight.value : null, from.textColor);
    }
}
