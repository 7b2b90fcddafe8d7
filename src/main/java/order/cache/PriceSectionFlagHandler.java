/*
 * Reacts to order price sections by marking the view model as loaded. It also replaces the amount
 * calculator with an OrderPrice built from the section's sum and percentage. Any other section
 * type, or null, is ignored and changes nothing.
 */
package order.cache;

import inv.feature.melmero.impl.data.api.dto.sections.OrderPriceSection;
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel;

import order.price.OrderPrice;

import composite.CompositeSection;

public final class PriceSectionFlagHandler implements SectionHandler {

    public final OrderViewModel viewModel;

    public PriceSectionFlagHandler(OrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void handleSection(CompositeSection.SectionData section) {
        OrderPriceSection.Data priceSection;
        if (section instanceof OrderPriceSection.Data) {
            priceSection = (OrderPriceSection.Data) section;
        } else {
            priceSection = null;
        }
        if (priceSection != null) {
            OrderPrice orderPrice = new OrderPrice(priceSection.sum, priceSection.sumInPercent);
            // Unlike PriceSectionHandler, this runs for read-only sections too, and it also sets
            // hasLoaded.
            this.viewModel.hasLoaded = true;
            this.viewModel.orderState.amountCalculator = orderPrice;
        }
    }
}
