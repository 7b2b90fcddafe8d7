package orderbuilder;

import inv.feature.tradeoperations.impl.data.api.dto.Order;

import app.melmero.validation.OrderBodyValidator;

import order.OrderParams;

/**
 * Implementations pair an order construction with their own validation pipeline, which each fills
 * in its constructor.
 */
public interface OrderBuilder {
    /**
     * Builds [Order] from the specified order parameters.
     */
    Order buildOrder(OrderParams orderParams);
    /**
     * Pipeline tied to this builder; its validators are added in the implementing constructor, so
     * the list differs per builder.
     */
    OrderBodyValidator getPipeline();

}
