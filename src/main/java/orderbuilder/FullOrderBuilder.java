/*
 * Builds the fullest order from OrderParams. A base Order is copied with a normalized limit price,
 * the raw price and price change direction, a normalized calculated price, a quantity and an
 * amount. Cached OrderPrice objects are consulted before the calculate methods. Bonds read values
 * in PERCENT units, while other instruments use CURRENCY. Its pipeline checks the instrument and
 * the stop price.
 */
package orderbuilder;

import inv.feature.tradeoperations.api.domain.model.OrderDirection;
import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector;
import inv.feature.tradeoperations.impl.data.api.dto.Order;
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection;
import inv.network.entity.enums.InstrumentType;

import app.melmero.validation.OrderBodyValidator;
import app.trade.validation.InstrumentValidator;
import app.trade.validation.StopPriceValidator;

import order.OrderParams;
import order.price.OrderPrice;

import decimals.DecimalUtils;

import java.math.BigDecimal;
import app.clicks.DateParser;

public final class FullOrderBuilder implements OrderBuilder {
    public final OrderBodyValidator pipeline;

    public FullOrderBuilder() {
        OrderBodyValidator orderBodyValidator = new OrderBodyValidator();
        InstrumentValidator instrumentValidator = InstrumentValidator.instance;
        orderBodyValidator.validators.add(instrumentValidator);
        StopPriceValidator stopPriceValidator = StopPriceValidator.instance;
        orderBodyValidator.validators.add(stopPriceValidator);
        pipeline = orderBodyValidator;
    }

    @Override
    public final Order buildOrder(OrderParams orderParams) {
        // The amount argument is kept only when greater than zero; otherwise it is null.
        Order order = new Order(orderParams.orderDirection, orderParams.orderType, orderParams.boardId, orderParams.accountId, orderParams.unitSelector, orderParams.unitCount, (orderParams.amount == null ? BigDecimal.ZERO : orderParams.amount).compareTo(BigDecimal.ZERO) > 0 ? orderParams.amount : null, null, null, null, null, null, null, null, null);
        OrderDirection orderDirection = OrderParams.Companion.getDefaultDirection();

        OrderPrice priceCache = orderParams.priceCache;
        BigDecimal price2 = null;
        if (priceCache != null) {

            // The cached price is picked in the order's own unit selector, not the bond selector
            // chosen below.
            BigDecimal second = priceCache.pickValue(orderParams.unitSelector);
            price2 = second;
        }

        BigDecimal product2 = price2;
        if (product2 == null) {
            // The calculatePrice fallback runs only when neither a raw price nor a change
            // direction is set. Otherwise the limit price stays null when the cache has none.
            if (orderParams.price == null && orderParams.priceChangeDirection == null) {
                product2 = orderParams.calculatePrice(null);
                if (product2 == null) {
                    // the result of this call is not used
                    orderParams.updatePriceChange(0.0F, PriceChangeDirection.UP);
                }
            }
        }

        BigDecimal price;
        if (product2 != null) {
            price = DecimalUtils.normalize(product2);
        } else {
            price = null;
        }

        // BOND instruments read values as PERCENT; all others read them as CURRENCY.
        BondUnitSelector bondUnitSelector = (orderParams.instrumentType == InstrumentType.BOND) ? BondUnitSelector.PERCENT : BondUnitSelector.CURRENCY;

        OrderPrice value = orderParams.valueCalculator;
        BigDecimal amount = null;
        if (value != null) {
            amount = value.pickValue(bondUnitSelector);
        }

        // The amount falls back from valueCalculator to priceCache, then to calculatePrice with
        // the same selector, then to BigDecimal.ZERO, so it is never null. For example, a bond
        // with no caches and no calculated price gets zero.
        if (amount == null) {

            OrderPrice second2 = orderParams.priceCache;
            BigDecimal currentAmount = null;
            if (second2 != null) {
                currentAmount = second2.pickValue(bondUnitSelector);
            }

            if (currentAmount == null) {
                BigDecimal calculatedAmount = orderParams.calculatePrice(bondUnitSelector);
                BigDecimal defaultValue = DecimalUtils.DEFAULT;
                if (calculatedAmount == null) {
                    BigDecimal fallback = BigDecimal.ZERO;
                    calculatedAmount = fallback;
                }
                amount = calculatedAmount;
            } else {
                amount = currentAmount;
            }
        }
        Float price3 = orderParams.price;
        PriceChangeDirection direction = orderParams.priceChangeDirection;
        // This is computed separately from the limit price above, so it is filled even when a raw
        // price or direction is set.
        BigDecimal result = orderParams.calculatePrice(null);
        BigDecimal price22 = null;


        if (result != null) {

            BigDecimal normalized = DecimalUtils.normalize(result);
            price22 = normalized;
        }
        BigDecimal quantity = null;
        OrderPrice quantityConverter = orderParams.valueCalculator;
        if (quantityConverter != null) {
            // Quantity uses the order's unit selector, unlike amount, which uses the bond
            // selector. It stays null when there is no valueCalculator.
            quantity = quantityConverter.pickValue(orderParams.unitSelector);
        }

        return Order.copyWithDefaults(order, null, price, price3, direction, price22, quantity, null, amount, 8447);
    }
    @Override
    public final OrderBodyValidator getPipeline() {
        return pipeline;
    }
}
