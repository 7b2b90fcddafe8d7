/*
 * Converts a details response into a FensaVioEntity. Prices become Money in their own currency
 * codes, dates go through DateParser, and the small logo URL goes through PathResolver. Each order
 * becomes an OperationEntity with null amounts taken as zero. Each account detail becomes an
 * AccountEntity with rounded balance and funds. A null order list yields an empty operations list.
 */
package app.velnotro.converters;

import converter.Converter;
import app.velnotro.status.AccountEntity;
import app.velnotro.status.FensaVioEntity;
import app.velnotro.status.OperationEntity;
import app.currency3.UiHelpers;
import app.format3.PathResolver;
import app.money2.Money;
import app.time.DateParser;

import inv.feature.velnotro.api.data.models.VelnoTroPrice;
import inv.feature.corpactions.api.domain.models.common.CorpActionType;
import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus;
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroAccountDetails;
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroDetailsResponseData;
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroInstrument;
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroOrderRs;
import inv.network.entity.currency.CurrencyType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import unnamed.CommonUtils2;

public final class FensaVioConverter extends Converter<VelnoTroDetailsResponseData, FensaVioEntity> {
    public final DateParser dateParser;
    public final PathResolver textFormatter;

    public FensaVioConverter(DateParser dateParser, PathResolver textFormatter) {
        this.dateParser = dateParser;
        this.textFormatter = textFormatter;
    }

    @Override
    public final FensaVioEntity convert(VelnoTroDetailsResponseData input) {
        ArrayList arrayList;
        VelnoTroPrice participationPrice = input.participationPrice;
        int id = input.id;
        VelnoTroInstrument instrument = input.instrument;
        String instrumentId = instrument.getId();
        CorpActionType.Companion.getClass();
        CorpActionType melteNorType = CorpActionType.Companion.parse(input.type);
        VelnoTroPrice price = input.price;
        Money priceMoney = new Money(price.price, UiHelpers.getCurrencyOrThrow(price.currencyCode));
        this.dateParser.getClass();
        LocalDateTime depoDate = DateParser.parse(input.depoDate);
        LocalDateTime executionDate = DateParser.parse(input.executionDate);
        String fixingDate = input.fixingDate;
        // A null fixing date is replaced before parsing, so DateParser.parse gets a string here;
        // depoDate and executionDate get no such default.
        if (fixingDate == null) {
            fixingDate = "";
        }
        LocalDateTime fixingDateTime = DateParser.parse(fixingDate);
        String issuerName = input.issuerName;
        String text = input.text;
        // Raised to at least 1: 0 or -5 become 1, and 10 stays 10.
        long minQuantity = RangesKt.coerceAtLeast(input.minQuantity, 1L);
        Money participationMoney = new Money(participationPrice.price, UiHelpers.getCurrencyOrThrow(participationPrice.currencyCode));
        String reference = input.reference;
        Iterable<VelnoTroOrderRs> orders = input.orders;
        if (orders != null) {
            // Pre-sized to the order count when orders is a Collection, else 10.
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(orders, 10));
            for (VelnoTroOrderRs order : orders) {
                Object companion = OperationEntity.Companion;
                String accId = order.accId;
                String agreementNumber = order.agreementNumber;
                String orderIdText = String.valueOf(order.orderId);
                int orderId = order.orderId;
                // The order time goes through BigDecimal and longValue(), which drops any fraction
                // (12.7 becomes 12), before CommonUtils2 turns it into a LocalDateTime.
                LocalDateTime timeHappened = CommonUtils2.toLocalDateTime(new BigDecimal(order.timeHappened).longValue());
                LocalDateTime caDate = DateParser.parse(order.caDate);
                long orderQuantity = order.orderQuantity;
                Long actualQuantity = order.actualQuantity;
                // A missing actual quantity counts as 0.
                long actualQuantityValue = actualQuantity != null ? actualQuantity.longValue() : 0L;
                BigDecimal defaultDecimal = BigDecimal.ZERO;
                BigDecimal actualTax = order.actualTax;
                if (actualTax == null) {
                    actualTax = BigDecimal.ZERO;
                }
                VelnoTroPrice ca = order.ca;
                // Tax, actual sum, order price and total all use the order's ca currency, with
                // null amounts taken as zero.
                Money taxMoney = new Money(actualTax, UiHelpers.getCurrencyOrThrow(ca.currencyCode));
                BigDecimal actualSum = order.actualSum;
                if (actualSum == null) {
                    actualSum = BigDecimal.ZERO;
                }
                Money sumMoney = new Money(actualSum, UiHelpers.getCurrencyOrThrow(ca.currencyCode));
                BigDecimal orderPrice = ca.price;
                if (orderPrice == null) {
                    orderPrice = BigDecimal.ZERO;
                }
                Money orderPriceMoney = new Money(orderPrice, UiHelpers.getCurrencyOrThrow(ca.currencyCode));
                BigDecimal quantity = BigDecimal.valueOf(order.orderQuantity);
                if (quantity == null) {
                    quantity = BigDecimal.ZERO;
                }
                BigDecimal unitPrice = ca.price;
                if (unitPrice == null) {
                    unitPrice = BigDecimal.ZERO;
                }
                // Total is unit price times ordered quantity, for example 150.50 × 4 = 602.00; a
                // null price gives zero.
                BigDecimal total = unitPrice.multiply(quantity);
                Currency currencyOrThrow = UiHelpers.getCurrencyOrThrow(ca.currencyCode);
                Money totalMoney = new Money(total, currencyOrThrow);
                CorpOperationStatus.Companion.getClass();
                CorpOperationStatus operationStatus = CorpOperationStatus.Companion.fromGeneralStatus(order.generalStatus);
                // The cancellation amount is tagged RUB whatever currency ca uses.
                BigDecimal cancellation = order.cancellation.price;
                if (cancellation == null) {
                    cancellation = BigDecimal.ZERO;
                }
                arrayList.add(new OperationEntity(accId, agreementNumber, orderIdText, orderId, timeHappened, caDate, orderQuantity, actualQuantityValue, taxMoney, sumMoney, orderPriceMoney, totalMoney, operationStatus, new Money(cancellation, UiHelpers.getCurrencyOrThrow(CurrencyType.RUB.name()))));
            }
        } else {
            arrayList = null;
        }
        // Null orders become an empty list, so the entity never holds a null operations list.
        List operations = arrayList == null ? CollectionsKt.emptyList() : arrayList;
        Iterable<VelnoTroAccountDetails> accountDetails = input.accountDetails;
        // Unlike orders, accountDetails has no null default; each entry becomes one AccountEntity,
        // in the same order.
        ArrayList accounts = new ArrayList(CollectionsKt.collectionSizeOrDefault(accountDetails, 10));
        for (VelnoTroAccountDetails details : accountDetails) {
            // Agreement numbers are upper-cased with Locale.ROOT, so the result does not vary with
            // device language. Balance is cut to a whole number toward zero (12.99 → 12, -12.99 →
            // -12). Funds are rounded to 2 places half-up (10.005 → 10.01). The boolean is true
            // only when available funds equal 0.
            accounts.add(new AccountEntity(details.getNumber(), details.getAgreementNumber().toUpperCase(Locale.ROOT), details.getBalance().setScale(0, RoundingMode.DOWN), details.getSufficiency(), details.getAvailableFunds() == 0, details.getFunds().setScale(2, RoundingMode.HALF_UP)));
        }
        String logoUrlSmall = instrument.getLogoUrlSmall();
        // Only the small logo URL is transformed, through PathResolver.resolve; the other
        // instrument fields are copied as is.
        return new FensaVioEntity(id, instrumentId, melteNorType, priceMoney, executionDate, fixingDateTime, depoDate, issuerName, text, participationMoney, reference, minQuantity, accounts, operations, instrument.getIsin(), instrument.getCompanyName(), this.textFormatter.resolve(logoUrlSmall), instrument.getClassCode());
    }
}
