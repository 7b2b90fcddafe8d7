/*
 * Maps filter types and their value objects to Android string resources and display text.
 * getFilterTitleRes and getAnalyticsTitleRes pick resource ids from the FilteringType ordinal.
 * getFilterValueTitle casts the value object by that ordinal and passes it to a type-specific
 * helper. The helpers treat unknown input differently: the bond, issuer and coupon helpers return
 * an empty string, while the maturity helper, getFilterTitleRes and getFilterValueTitle throw
 * NoWhenBranchMatchedException.
 */
package market.filters.ui;

import android.content.res.Resources;

import inv.network.entity.dictionary.Asset;
import inv.network.entity.dictionary.Country;
import inv.network.entity.dictionary.Sector;
import inv.network.entity.enums.DictionaryInstrumentTypeName;
import inv.network.entity.instrument.CouponType;

import kotlin.NoWhenBranchMatchedException;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.models.domain.DaysToRedemptionFilterType;
import ru.melrano.sberinvestor.market.models.domain.FilterBondType;
import ru.melrano.sberinvestor.market.models.domain.FilteringType;

// FilteringType switches below use the enum's ordinals.
public final class FilterLabels {
	/**
	 * Ordinal 7 and any ordinal outside 0 to 8 share the analytics_other label, so this method
	 * never throws for an unlisted type.
	 */
	public static final int getAnalyticsTitleRes(FilteringType filteringType) {
		switch (filteringType.ordinal()) {
			case 3:
				return R.string.analytics_bond_type;
			case 4:
				return R.string.analytics_issuer;
			case 5:
				return R.string.analytics_coupon;
			case 6:
				return R.string.analytics_term_of_investment;
			case 7:
			default:
				return R.string.analytics_other;
			case 0:
				return R.string.analytics_currency;
			case 8:
				return R.string.analytics_high_risk_instrument;
			case 1:
				return R.string.analytics_industry;
			case 2:
				return R.string.analytics_country;
		}
	}

	/**
	 * Covers ordinals 0 to 8 one to one; both filter view holders use it for row titles, and
	 * getFilterValueTitle reuses it for ordinals 7 and 8.
	 */
	public static final int getFilterTitleRes(FilteringType filteringType) {
		switch (filteringType.ordinal()) {
			case 0:
				return R.string.currency;
			case 1:
				return R.string.sector;
			case 2:
				return R.string.country;
			case 3:
				return R.string.ds_type;
			case 4:
				return R.string.issuer_title;
			case 5:
				return R.string.coupon;
			case 6:
				return R.string.maturity_period;
			case 7:
				return R.string.without_tax_only;
			case 8:
				return R.string.show_difficult_instruments;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * The value object's class must match the filter type: for example, ordinal 1 expects a Sector
	 * and returns its name. A mismatched object fails with ClassCastException.
	 */
	public static final String getFilterValueTitle(FilteringType filteringType, Object obj, Resources resources) {
		switch (filteringType.ordinal()) {
			case 0:
				return ((Asset) obj).getCurrency();
			case 1:
				return ((Sector) obj).getName();
			case 2:
				return ((Country) obj).getName();
			case 3:
				return getBondTypeTitle((FilterBondType) obj, resources);
			case 4:
				return getIssuerTitle((DictionaryInstrumentTypeName) obj, resources);
			case 5:
				return getCouponTypeTitle((CouponType) obj, resources);
			case 6:
				return getMaturityTitle((DaysToRedemptionFilterType) obj, resources);
			// Ordinals 7 and 8 have no value object of their own, so the filter's own title is
			// shown as the value text.
			case 7:
			case 8:
				return resources.getString(getFilterTitleRes(filteringType));
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * Ordinal 0 gives bonds, 1 gives eur_bond_title, 2 gives ios_reveal_title, and any later
	 * ordinal gives an empty string.
	 */
	public static final String getBondTypeTitle(FilterBondType filterBondType, Resources resources) {
		int ordinal = filterBondType.ordinal();
		if (ordinal == 0) {
			String string = resources.getString(R.string.bonds);
			return string;
		} else if (ordinal != 1) {
			return ordinal != 2 ? "" : resources.getString(R.string.ios_reveal_title);
		} else {
			String string2 = resources.getString(R.string.eur_bond_title);
			return string2;
		}
	}

	/**
	 * Only the three bond issuer kinds have titles; every other instrument type name yields an
	 * empty string.
	 */
	public static final String getIssuerTitle(DictionaryInstrumentTypeName dictionaryInstrumentTypeName, Resources resources) {
		switch (dictionaryInstrumentTypeName) {
			case CORP_BOND:
				String string = resources.getString(R.string.corp_bond_issuer_title);
				return string;
			case GOV_BOND:
				String string2 = resources.getString(R.string.gov_bond_issuer_title);
				return string2;
			case REG_BOND:
				String string3 = resources.getString(R.string.reg_bond_issuer_title);
				return string3;
			default:
				return "";
		}
	}

	/**
	 * Ordinals 0, 1 and 2 map to six months, one year and three years; any other ordinal throws
	 * instead of returning an empty string.
	 */
	public static final String getMaturityTitle(DaysToRedemptionFilterType daysToRedemptionFilterType, Resources resources) {
		int ordinal = daysToRedemptionFilterType.ordinal();
		if (ordinal != 0) {
			if (ordinal == 1) {
				String string = resources.getString(R.string.up_to_year);
				return string;
			} else if (ordinal != 2) {
				throw new NoWhenBranchMatchedException();
			} else {
				String string2 = resources.getString(R.string.up_to_three_years);
				return string2;
			}
		}
		String string3 = resources.getString(R.string.up_to_six_month);
		return string3;
	}

	/**
	 * Seven coupon kinds have their own strings; any other constant returns an empty string.
	 */
	public static final String getCouponTypeTitle(CouponType couponType, Resources resources) {
		switch (couponType) {
			case FIXED:
				String string = resources.getString(R.string.coupon_fixed);
				return string;
			case FLOAT:
				String string2 = resources.getString(R.string.coupon_float);
				return string2;
			case CONST:
				String string3 = resources.getString(R.string.coupon_const);
				return string3;
			case MORTGAGE:
				String string4 = resources.getString(R.string.coupon_mortgage);
				return string4;
			case DISC:
				String string5 = resources.getString(R.string.coupon_disc);
				return string5;
			case OTHER:
				String string6 = resources.getString(R.string.coupon_other);
				return string6;
			case VARIABLE:
				String string7 = resources.getString(R.string.coupon_variable);
				return string7;
			default:
				return "";
		}
	}
}
