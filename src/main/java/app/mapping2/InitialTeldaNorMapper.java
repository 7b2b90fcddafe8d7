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
        String str = response.getId();
        String str2 = response.getBondShortName();
        String str3 = response.getCirculationPeriodText();
        CouponRates couponRates = new CouponRates(response.getOfferingCouponLowerBound(), response.getOfferingCouponUpperBound());
        // The nominal is always wrapped, and it takes the general currencyCode.
        Money money2 = new Money(response.getOfferingPriceInCash(), response.getOfferingPriceCurrencyCode());
        BigDecimal bigDecimal = response.getOfferingPriceInCashMin();
        // A null minInvestment gives a null Money instead of one holding a null amount. A missing
        // issuer logo becomes "". The status is always Completed and the last flag always false.
        return new InitialTeldaNorModel(str, str2, str3, couponRates, money2, bigDecimal != null ? new Money(bigDecimal, response.getOfferingPriceCurrencyCode()) : null, response.getOrderRegistrationEndDate(), new BondIssuer(response.getLogoUrlSmall() != null ? response.getLogoUrlSmall() : "", response.getIssuerShortName()), response.isAvailableForUnqualifiedUser(), response.getTestId() != null ? response.getTestId().toString() : null, new ExpectedRevenue(response.getRevenueLowerBound(), response.getRevenueUpperBound()), ParticipationStatus.Completed.INSTANCE, false);
    }
}
