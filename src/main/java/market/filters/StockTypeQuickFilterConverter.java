/*
 * Converts the app.instrument4 quick filter into the domain class of the same simple name by
 * building a new object from the source's getters. A null source fails on the first getter.
 */
package market.filters;

import converter.Converter;

import ru.melrano.sberinvestor.market.models.domain.StockTypeQuickFilter;

public final class StockTypeQuickFilterConverter extends Converter<app.instrument4.StockTypeQuickFilter, StockTypeQuickFilter> {
    @Override
    public final StockTypeQuickFilter convert(app.instrument4.StockTypeQuickFilter obj) {
        // typeName and title are passed on.
        return new StockTypeQuickFilter(obj.getTypeName(), obj.getTitle());
    }
}
