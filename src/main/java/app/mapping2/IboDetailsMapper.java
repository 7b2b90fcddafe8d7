package app.mapping2;

import inv.feature.dcm.initial.info.api.domain.models.CouponDetails;
import inv.feature.dcm.initial.info.api.domain.models.ExpectedBondRevenue;
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.feature.dcm.initial.info.api.domain.models.IssuerDetails;
import inv.feature.dcm.initial.info.api.domain.models.PriceDetails;
import inv.feature.dcm.initial.info.impl.data.models.response.IboDetailsResponseBody;
import app.format3.PathResolver;
import app.money2.Money;

import java.math.RoundingMode;

public final class IboDetailsMapper extends converter.Converter<IboDetailsResponseBody, IboDetailsModel> {

    public final PathResolver textConverter;

    public IboDetailsMapper(PathResolver textConverter) {
        this.textConverter = textConverter;
    }

    @Override
    public final IboDetailsModel convert(IboDetailsResponseBody input) {
        String str = input.id;
        // The logo path is resolved only when present, so a missing logoUrl stays null and is
        // never passed to resolve.
        IssuerDetails issuerDetails = new IssuerDetails(input.logoUrl != null ? this.textConverter.resolve(input.logoUrl) : null, input.issuerName, input.issuerDescription);
        CouponDetails couponDetails = new CouponDetails(input.couponText, input.couponPeriod, input.couponType, input.couponRateMin, input.couponRateMax);
        // the nominal value is rounded to two decimal places when it carries more
        Money money2 = new Money(input.nominalValue.scale() > 2 ? input.nominalValue.setScale(2, RoundingMode.HALF_UP) : input.nominalValue, input.nominalCurrencyCode);
        // The price carries the rounded nominal, e.g. 1000.125 becomes 1000.13 while 1000.5 keeps
        // its scale. Nominal uses nominalCurrencyCode, but minInvestment and minOrderAmount use
        // currencyCode. A null durationDays stays null rather than becoming text.
        return new IboDetailsModel(str, input.name, input.series, input.description, input.status, input.isOrderAvailable, input.durationDays != null ? input.durationDays.toString() : null, input.sortOrder, new Money(input.minInvestment, input.currencyCode), input.placementDate, issuerDetails, couponDetails, new PriceDetails(input.priceText, money2, input.priceMin, input.priceMax), new ExpectedBondRevenue(input.expectedRevenueText, input.expectedRevenueMin, input.expectedRevenueMax), input.nominalCurrencyCode, input.maturityDate, input.currencyCode, input.startDate, input.endDate, input.paymentDate, new Money(input.minOrderAmount, input.currencyCode), input.commission);
    }
}
