package market.filters;

import common.converter.Converter;

import app.instrument4.StockTypeQuickFilter2;

import ru.melrano.sberinvestor.market.models.domain.StockTypeQuickFilter;

public final class StockTypeQuickFilterConverter extends Converter {
    @Override
    public final Object convert(Object obj) {
        // Input must be a StockTypeQuickFilter2, or a ClassCastException is thrown. typeName and
        // title are passed on.
        StockTypeQuickFilter2 stockTypeQuickFilter2 = (StockTypeQuickFilter2) obj;
        return new StockTypeQuickFilter(stockTypeQuickFilter2.typeName, stockTypeQuickFilter2.title);
    }
}
