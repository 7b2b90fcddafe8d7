/*
 * Maps the bond offering details response into an IboDetailsModel. Flat response fields are
 * grouped into issuer, coupon, price and expected revenue parts, and amounts are wrapped with
 * their currency codes as Money. The issuer logo path goes through the injected PathResolver, and
 * the nominal value is normalised to at most two decimal places before it goes into the price
 * details.
 */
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

    /**
     * Resolver used only for the issuer logo path.
     */
    public final PathResolver textConverter;

    public IboDetailsMapper(PathResolver textConverter) {
        this.textConverter = textConverter;
    }

    @Override
    public final IboDetailsModel convert(IboDetailsResponseBody input) {
        // The input and its nominal value must be non-null, since scale() is called on the nominal
        // value below and a null one throws NullPointerException.
        String id = input.getId();
        // The logo is resolved only when present, so a null logo stays null and never reaches
        // resolve. The issuer short name and about text are copied unchanged.
        IssuerDetails issuerDetails = new IssuerDetails(input.getLogoUrl() != null ? this.textConverter.resolve(input.getLogoUrl()) : null, input.getIssuerShortName(), input.getIssuerAbout());
        // Coupon fields are passed as hint, period, type, lower bound, upper bound; their order
        // must match the CouponDetails constructor.
        CouponDetails couponDetails = new CouponDetails(input.getOfferingCouponHint(), input.getOfferingCouponPeriod(), input.getOfferingCouponType(), input.getOfferingCouponLowerBound(), input.getOfferingCouponUpperBound());
        // the nominal value is rounded to two decimal places when it carries more
        Money nominal = new Money(input.getNominalValue().scale() > 2 ? input.getNominalValue().setScale(2, RoundingMode.HALF_UP) : input.getNominalValue(), input.getNominalCurrencyCode());
        // The price carries the rounded nominal, e.g. 1000.125 becomes 1000.13 while 1000.5 keeps
        // its scale. Nominal uses nominalCurrencyCode, but the minimum placement amount and the payment
        // value use paymentCurrencyCode. A null testId stays null rather than becoming text.
        return new IboDetailsModel(id, input.getBondSeries(), input.getCirculationPeriodText(), input.getOrderPlacementStartDate(), input.getOrderRegistrationEndDateTime(), input.isAvailableForUnqualifiedUser(), input.getTestId() != null ? input.getTestId().toString() : null, input.getMinBondQty(), new Money(input.getMinPlacementAmount(), input.getPaymentCurrencyCode()), input.getAnalyticLink(), issuerDetails, couponDetails, new PriceDetails(input.getOfferingPriceHint(), nominal, input.getOfferingPriceInPercent(), input.getOfferingPriceInPercentMin()), new ExpectedBondRevenue(input.getRevenueHint(), input.getRevenueLowerBound(), input.getRevenueUpperBound()), input.getNominalCurrencyCode(), input.getIsin(), input.getPaymentCurrencyCode(), input.getLimitationOfLiability(), input.getExchangeClassCode(), input.getClassCode(), new Money(input.getPaymentValue(), input.getPaymentCurrencyCode()), input.getCommissionDefaultInPercent());
    }
}
