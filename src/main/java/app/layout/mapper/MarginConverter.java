/*
 * Copies the four edges of a margin response into a layout Margin in the order left, top, right,
 * bottom; convert is the untyped entry point.
 */
package app.layout.mapper;

import converter.Converter;

import inv.feature.sbercmsservice.impl.data.responses.layout.MarginResponse;

import layout.margin.Margin;

public final class MarginConverter extends Converter {
    public static Margin toMargin(MarginResponse marginResponse) {
        return new Margin(marginResponse.getLeft(), marginResponse.getTop(), marginResponse.getRight(), marginResponse.getBottom());
    }

    @Override // app.converter.Converter
    public final Object convert(Object obj) {
        // Any argument that is not a MarginResponse fails here with ClassCastException.
        return toMargin((MarginResponse) obj);
    }
}
