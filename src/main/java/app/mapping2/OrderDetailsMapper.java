/*
 * Maps an IboOrderDetailsResponse into an IboShowOrderModel with a body part and an error part
 * built independently, so either, both or neither may be present. The body flattens the bond order
 * details, resolving the logo path through the injected PathResolver and pairing each amount with
 * its own currency code as Money. Optional accrued interest and commission become Money only when
 * both the amount and the currency are present. Unlike the other mappers this class has no
 * Converter base and is called through map.
 */
package app.mapping2;

import inv.feature.dcm.initial.info.api.data.models.IboOrderDetails;
import inv.feature.dcm.initial.info.api.data.models.IboOrderDetailsBody;
import inv.feature.dcm.initial.info.api.data.models.IboOrderDetailsError;
import inv.feature.dcm.initial.info.api.data.models.IboOrderDetailsResponse;
import ibo.IboShowOrderModel;
import ibo.IboShowOrderModelBody;
import ibo.IboShowOrderModelError;
import app.format3.PathResolver;
import app.money2.Money;

import java.math.BigDecimal;

public final class OrderDetailsMapper {

    public final PathResolver textConverter;

    public OrderDetailsMapper(PathResolver pathResolver) {
        this.textConverter = pathResolver;
    }

    public final IboShowOrderModel map(IboOrderDetailsResponse response) {
        IboShowOrderModelBody iboShowOrderModelBody;
        IboOrderDetailsBody iboOrderDetailsBody = response.getBody();
        if (iboOrderDetailsBody != null) {
            // When a body is present it must carry a bond, since getBond() is used without a null
            // check and a null bond throws NullPointerException on the next line.
            IboOrderDetails iboOrderDetails = iboOrderDetailsBody.getBond();
            String orderStatus = iboOrderDetails.getOrderStatus();
            String orderId = iboOrderDetails.getOrderId();
            String bondSeries = iboOrderDetails.getBondSeries();
            String str4 = iboOrderDetails.getLogoUrl();
            // Only a present logo is resolved; a null logo stays null.
            String resolve = str4 != null ? this.textConverter.resolve(str4) : null;
            String issuerShortName = iboOrderDetails.getIssuerShortName();
            // Investment, nominal and payment values are always wrapped, each with its own
            // currency code, even if the amount or the code is null.
            Money investmentValue = new Money(iboOrderDetails.getInvestmentValue(), iboOrderDetails.getInvestmentValueCurrencyCode());
            Money nominalValue = new Money(iboOrderDetails.getNominalValue(), iboOrderDetails.getNominalCurrencyCode());
            Money paymentValue = new Money(iboOrderDetails.getPaymentValue(), iboOrderDetails.getPaymentCurrencyCode());
            BigDecimal accruedInterest = iboOrderDetails.getAccruedInterest();
            String accruedInterestCurrencyCode;
            Money money2AccruedInterest;
            // Accrued interest becomes Money only when both amount and currency are present. If
            // either is missing, the whole value is null.
            if (accruedInterest != null && (accruedInterestCurrencyCode = iboOrderDetails.getAccruedInterestCurrencyCode()) != null) {
                money2AccruedInterest = new Money(accruedInterest, accruedInterestCurrencyCode);
            } else {
                money2AccruedInterest = null;
            }
            BigDecimal commissionAmount = iboOrderDetails.getCommissionAmount();
            String commissionCurrencyCode;
            Money money2Commission;
            // Same rule as accrued interest: a commission of 15.00 with no currency gives a null
            // commission, not Money with a null code.
            if (commissionAmount != null && (commissionCurrencyCode = iboOrderDetails.getCommissionCurrencyCode()) != null) {
                money2Commission = new Money(commissionAmount, commissionCurrencyCode);
            } else {
                money2Commission = null;
            }
            iboShowOrderModelBody = new IboShowOrderModelBody(orderStatus, orderId, bondSeries, resolve, issuerShortName, investmentValue, nominalValue, paymentValue, money2AccruedInterest, money2Commission, iboOrderDetails.getOfferingPriceInPercent(), iboOrderDetails.getDesiredQuantity(), iboOrderDetails.getActualQuantity(), iboOrderDetails.getCouponRate(), iboOrderDetails.getClientAccount(), iboOrderDetails.getIsin(), iboOrderDetails.getCommissionHint(), iboOrderDetails.getCreationDate(), iboOrderDetails.getCancellationDate(), iboOrderDetails.getExecutionDate(), iboOrderDetails.getErrorText(), iboOrderDetails.getOrderType(), iboOrderDetails.getOfferingPriceHint(), iboOrderDetails.isPossibleToCancel());
        } else {
            // With no body the body part is null, but the error below is still mapped, so a
            // response can carry only an error.
            iboShowOrderModelBody = null;
        }
        IboOrderDetailsError iboOrderDetailsError = response.getError();
        // The error's code, title and message are copied as they are, and a missing error gives a
        // null error part.
        return new IboShowOrderModel(iboShowOrderModelBody, iboOrderDetailsError != null ? new IboShowOrderModelError(iboOrderDetailsError.getCode(), iboOrderDetailsError.getTitle(), iboOrderDetailsError.getMessage()) : null);
    }
}
