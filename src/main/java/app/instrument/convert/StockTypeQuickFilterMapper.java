package app.instrument.convert;

import app.instrument4.StockTypeQuickFilter2;
import app.mapping.Converter;
import inv.feature.instrument.data.impl.data.entity.StockTypeQuickFilterDto;

public final class StockTypeQuickFilterMapper extends Converter<StockTypeQuickFilterDto, StockTypeQuickFilter2> {
    @Override
    public final StockTypeQuickFilter2 convert(StockTypeQuickFilterDto entity) {
        // Type name and title are passed through unchanged, with no fallback for missing values.
        return new StockTypeQuickFilter2(entity.getTypeName(), entity.getTitle());
    }
}
