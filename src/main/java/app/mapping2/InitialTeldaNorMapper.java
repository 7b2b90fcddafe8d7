/*
 * Converts an InitialTeldaNor response into an InitialTeldaNorModel. Identifiers and texts are
 * copied, coupon and revenue bounds are paired into CouponRates and ExpectedRevenue, and the
 * offering cash price and minimum are wrapped as Money in the offering price currency.
 */
package app.mapping2;

import inv.feature.dcm.initial.info.impl.data.models.response.InitialTeldaNor;
import teldanor.BondIssuer;
import teldanor.CouponRates;
import teldanor.ExpectedRevenue;
import teldanor.InitialTeldaNorModel;
import teldanor.ParticipationStatus;
import app.money2.Money;

import java.math.BigDecimal;

public final class InitialTeldaNorMapper extends converter.Converter<InitialTeldaNor, InitialTeldaNorModel> {
    @Override
    public final InitialTeldaNorModel convert(InitialTeldaNor input) {
        InitialTeldaNor response = input;
        String id = response.getId();
        String bondShortName = response.getBondShortName();
        String circulationTerm = response.getCirculationPeriodText();
        // Bounds are passed lower first, then upper. The same order is used for ExpectedRevenue
        // below.
        CouponRates couponRates = new CouponRates(response.getOfferingCouponLowerBound(), response.getOfferingCouponUpperBound());
        // The nominal Money is built unconditionally, even if the cash price is null, unlike the
        // minimum investment.
        Money nominalBondValue = new Money(response.getOfferingPriceInCash(), response.getOfferingPriceCurrencyCode());
        BigDecimal minInvestment = response.getOfferingPriceInCashMin();
        // A null minInvestment gives a null Money instead of one holding a null amount. A missing
        // issuer logo becomes "". The status is always Completed and the last flag always false.
        return new InitialTeldaNorModel(id, bondShortName, circulationTerm, couponRates, nominalBondValue, minInvestment != null ? new Money(minInvestment, response.getOfferingPriceCurrencyCode()) : null, response.getOrderRegistrationEndDate(), new BondIssuer(response.getLogoUrlSmall() != null ? response.getLogoUrlSmall() : "", response.getIssuerShortName()), response.isAvailableForUnqualifiedUser(), response.getTestId() != null ? response.getTestId().toString() : null, new ExpectedRevenue(response.getRevenueLowerBound(), response.getRevenueUpperBound()), ParticipationStatus.Completed.INSTANCE, false);
    }
}
