/*
 * Takes a stop price section and stores an OrderPrice built from its sum and percentage in the
 * order state's priceCache. Other section types and null are ignored.
 */
package order.cache;

import inv.feature.melmero.impl.data.api.dto.sections.OrderStopPriceSection;
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel;

import java.math.BigDecimal;

import order.price.OrderPrice;

import composite.CompositeSection;

public final class StopPriceSectionHandler implements SectionHandler {

    public final OrderViewModel viewModel;

    public StopPriceSectionHandler(OrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void handleSection(CompositeSection.SectionData section) {
        OrderStopPriceSection.Data stopPriceSection;
        if (section instanceof OrderStopPriceSection.Data) {
            stopPriceSection = (OrderStopPriceSection.Data) section;
        } else {
            stopPriceSection = null;
        }
        if (stopPriceSection != null) {
            // This writes priceCache, not the amountCalculator that the two order price handlers
            // set, and it has no read-only check.
            this.viewModel.orderState.priceCache = new OrderPrice(stopPriceSection.sum, stopPriceSection.sumInPercent);
            new BigDecimal(String.valueOf(stopPriceSection.pricePercentChange));
        }
    }
}
