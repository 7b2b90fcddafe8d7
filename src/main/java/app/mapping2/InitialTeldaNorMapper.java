package app.mapping2;

import inv.feature.dcm.initial.info.impl.data.models.response.InitialTeldaNor;
import teldanor.BondIssuer;
import teldanor.CouponRates;
import teldanor.ExpectedRevenue;
import teldanor.InitialTeldaNorModel;
import teldanor.ParticipationStatus;
import app.money2.Money;

import java.math.BigDecimal;

public final class InitialTeldaNorMapper extends converter.Converter {
    @Override
    public final Object convert(Object input) {
        InitialTeldaNor response = (InitialTeldaNor) input;
        String str = response.id;
        String str2 = response.name;
        String str3 = response.series;
        CouponRates couponRates = new CouponRates(response.couponRateMin, response.couponRateMax);
        // The nominal is always wrapped, and it takes the general currencyCode.
        Money money2 = new Money(response.nominalValue, response.currencyCode);
        BigDecimal bigDecimal = response.minInvestment;
        // A null minInvestment gives a null Money instead of one holding a null amount. A missing
        // issuer name becomes "". The status is always Completed and the last flag always false.
        return new InitialTeldaNorModel(str, str2, str3, couponRates, money2, bigDecimal != null ? new Money(bigDecimal, response.currencyCode) : null, response.placementDate, new BondIssuer(response.issuerName != null ? response.issuerName : "", response.issuerDescription), response.isAvailable, response.durationDays != null ? response.durationDays.toString() : null, new ExpectedRevenue(response.expectedRevenueMin, response.expectedRevenueMax), ParticipationStatus.Completed.INSTANCE, false);
    }
}
