/*
 * Builds display Money values for an operation history entry from its Ca or Participation data. A
 * missing price or quantity becomes BigDecimal.ZERO and a missing currency code an empty string,
 * so no null reaches Money; every result uses a third argument of 0 and AppLocale.locale. Only
 * getOrderMoney multiplies by the order quantity and maps the currency through CurrencyTypeKt.
 */
package portfolio.operations;

import app.locale.AppLocale;
import inv.network.entity.currency.CurrencyTypeKt;
import inv.network.entity.portfolio.Ca;
import inv.network.entity.portfolio.OperationHistoryItem;
import inv.network.entity.portfolio.Participation;
import inv.util.format.Money;

import java.math.BigDecimal;

public final class OperationMoneys {
    /**
     * Returns the Ca price as it is; with no Ca the result is zero with an empty currency.
     */
    public static final Money getCaMoney(OperationHistoryItem operationHistoryItem) {
        BigDecimal price;
        Ca ca = operationHistoryItem.getCa();
        String currency = null;
        if (ca != null) {
            price = ca.getPrice();
        } else {
            price = null;
        }
        if (price == null) {
            price = BigDecimal.ZERO;
        }
        Ca ca2 = operationHistoryItem.getCa();
        if (ca2 != null) {
            currency = ca2.getCurrencyCode();
        }
        if (currency == null) {
            currency = "";
        }
        return new Money(price, currency, 0, AppLocale.locale);
    }

    public static final Money getOrderMoney(OperationHistoryItem operationHistoryItem) {
        BigDecimal quantity;
        BigDecimal price;
        String currency = null;
        Long orderQuantity = operationHistoryItem.getOrderQuantity();
        if (orderQuantity != null) {
            // The quantity is a whole number with scale 0, so the product keeps the price's scale.
            quantity = BigDecimal.valueOf(orderQuantity.longValue());
        } else {
            quantity = null;
        }
        if (quantity == null) {
            quantity = BigDecimal.ZERO;
        }
        Ca ca = operationHistoryItem.getCa();
        if (ca != null) {
            price = ca.getPrice();
        } else {
            price = null;
        }
        if (price == null) {
            price = BigDecimal.ZERO;
        }
        // Example: price 12.50 and quantity 4 give 50.00; if either is missing the product is
        // zero.
        BigDecimal multiply = price.multiply(quantity);
        Ca ca2 = operationHistoryItem.getCa();
        if (ca2 != null) {
            currency = ca2.getCurrencyCode();
        }
        if (currency == null) {
            currency = "";
        }
        // Only this method maps the raw code through getCurrencyTypeFromValue and passes that
        // constant's name, so an empty or unrecognised code becomes whatever name the lookup
        // yields.
        return new Money(multiply, CurrencyTypeKt.getCurrencyTypeFromValue(currency).name(), 0, AppLocale.locale);
    }

    /**
     * Same defaults as getCaMoney, but price and currency come from the Participation.
     */
    public static final Money getParticipationMoney(OperationHistoryItem operationHistoryItem) {
        BigDecimal price;
        Participation participation = operationHistoryItem.getParticipation();
        String currency = null;
        if (participation != null) {
            price = participation.getPrice();
        } else {
            price = null;
        }
        if (price == null) {
            price = BigDecimal.ZERO;
        }
        Participation participation2 = operationHistoryItem.getParticipation();
        if (participation2 != null) {
            currency = participation2.getCurrencyCode();
        }
        if (currency == null) {
            currency = "";
        }
        return new Money(price, currency, 0, AppLocale.locale);
    }
}
