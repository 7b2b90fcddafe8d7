/*
 * Replaces the view model's amount calculator with an OrderPrice built from an order price
 * section's sum and percentage, but only for sections that are not read-only.
 */
package order.cache;

import inv.feature.melmero.impl.data.api.dto.sections.OrderPriceSection;
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel;

import order.price.OrderPrice;

import composite.CompositeSection;

public final class PriceSectionHandler implements SectionHandler {

    public final OrderViewModel viewModel;

    public PriceSectionHandler(OrderViewModel viewModel) {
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
        // A read-only price section, any other section type, or null leaves the current
        // amountCalculator and hasLoaded untouched.
        if (priceSection != null && !priceSection.readOnly) {
            this.viewModel.orderState.amountCalculator = new OrderPrice(priceSection.sum, priceSection.sumInPercent);
        }
    }
}
