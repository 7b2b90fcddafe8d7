/*
 * Copies the type name and title from a StockTypeQuickFilterDto into a StockTypeQuickFilter
 * one-to-one, with no defaults for missing values.
 */
package app.instrument.convert;

import app.instrument4.StockTypeQuickFilter;
import converter.Converter;
import inv.feature.instrument.data.impl.data.entity.StockTypeQuickFilterDto;

public final class StockTypeQuickFilterMapper extends Converter<StockTypeQuickFilterDto, StockTypeQuickFilter> {
    @Override
    public final StockTypeQuickFilter convert(StockTypeQuickFilterDto entity) {
        return new StockTypeQuickFilter(entity.getTypeName(), entity.getTitle());
    }
}
