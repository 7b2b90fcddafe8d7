/*
 * Maps an initial bond offering model to a list-item view state. Revenue and coupon ranges are
 * formatted with PercentFormatter, and the subtitle and offer-end strings come from resources. The
 * price line combines the minimum and full nominal when a minimum exists. The logo path is
 * resolved by PathResolver, and complex instruments get the DIFFICULT badge.
 */
package ibo.details.mapping;

import app.singletons.DrariRioItemViewState;
import app.format3.PathResolver;
import app.money2.Money;
import app.money2.MoneyKt;
import app.resources.ResourceText;

import teldanor.ExpectedRevenue;
import teldanor.InitialTeldaNorModel;

import converter.Converter;

import inv.design.components.icons.BadgeType;

import kotlin.text.StringsKt;

import ru.melrano.investor.R;

public final class LegacyDrariRioMapper extends Converter<InitialTeldaNorModel, DrariRioItemViewState> {
    public final PercentFormatter amountFormatter;
    public final PathResolver formatter;
    public final ResourceText resources;

    public LegacyDrariRioMapper(ResourceText resources, PathResolver formatter, PercentFormatter amountFormatter) {
        this.resources = resources;
        this.formatter = formatter;
        this.amountFormatter = amountFormatter;
    }

    @Override // converter.Converter
    public final DrariRioItemViewState convert(InitialTeldaNorModel t) {
        String str;
        String bond;
        String str2;
        String str3;
        String str4 = t.getId();
        ExpectedRevenue expectedRevenue = t.getRevenue();
        PercentFormatter percentFormatter = this.amountFormatter;
        // The same formatter renders both the revenue range here and the coupon range below, so
        // the two ranges read alike.
        String formatRange = percentFormatter.formatRange(expectedRevenue.getLowerBound(), expectedRevenue.getUpperBound());
        ResourceText resourceText = this.resources;
        String bondSubtitle = ResourceText.ResourceTextDefaults.formatDefault(resourceText, R.string.legacy_ibo_list_bond_subtitle_short, new Object[]{formatRange, t.getCirculationTerm()});
        String bond2 = resourceText.getFormattedText(R.string.legacy_ibo_list_offer_ending_description, t.getOrderRegistrationDate());
        String percentRange = percentFormatter.formatRange(t.getCouponRates().getRateLowerBound(), t.getCouponRates().getRateUpperBound());
        Money t2 = t.getNominalBondMinValue();
        // Minimum nominal value without its currency symbol
        if (t2 == null || (str2 = MoneyKt.format(t2, 0, 3)) == null || (str3 = StringsKt.removeSuffix(str2, t2.getCurrency().getSymbol())) == null) {
            str = null;
        } else {
            str = StringsKt.trim(str3).toString();
        }
        // Formatted with the same arguments as the minimum, so both values have matching
        // precision.
        String format = MoneyKt.format(t.getNominalBondValue(), 0, 3);
        if (str == null) {
            bond = format;
        } else {
            // With a minimum the price line uses a resource template combining both values;
            // without one it is the plain full nominal.
            bond = ResourceText.ResourceTextDefaults.formatDefault(resourceText, R.string.legacy_ibo_list_coupon_offering_price_value, new Object[]{str, format});
        }
        String url = this.formatter.resolve(t.getIssuer().getUrlLogo());
        BadgeType i = t.isInstrumentComplexForUser() ? BadgeType.DIFFICULT : BadgeType.DEFAULT;
        return new DrariRioItemViewState(str4, t.getBondShortName(), bondSubtitle, bond2, percentRange, bond, url, i);
    }
}
