/*
 * Converts one IPO list entry into IpoListModel. It defaults the participation flag, wraps the
 * minimum amount in Money, formats the registration end as "d MMMM yyyy", and resolves the logo
 * path when one is present.
 */
package ipo.mapper;

import inv.feature.ipo.info.impl.data.models.response.Ipo;
import inv.util.format.Money;

import java.math.BigDecimal;

import ipo.model.IpoListModel;

import app.format3.PathResolver;
import util.time.DateFormatters;
import app.locale.AppLocale;
import converter.Converter;

/**
 * This is the raw Converter type, so convert takes Object and casts it to Ipo; any other type
 * throws ClassCastException.
 */
public final class IpoListItemMapper extends Converter {

	public final PathResolver urlResolver;


	public IpoListItemMapper(
			PathResolver urlResolver
	) {
		super();
		this.urlResolver = urlResolver;
	}


	@Override
	public final Object convert(Object o) {
		Ipo from = (Ipo) o;
		String id = from.getId();
		String type = from.getType();
		Boolean participated = from.getAttributes().getParticipated();
		boolean hasParticipated;
		// A missing participation flag counts as not participated.
		if (participated != null) {
			hasParticipated = participated;
		} else {
			hasParticipated = false;
		}

		String name = from.getAttributes().getName();
		BigDecimal minAmount = from.getAttributes().getMinAmount();
		String currency = from.getAttributes().getCurrency();
		// The amount is built with 0 and AppLocale.locale as its remaining arguments, the same way
		// OrderShowResponseMapper builds Money.
		Money amount = new Money(minAmount, currency, 0, AppLocale.locale);
		String endRegistration = from.getAttributes().getEndRegistration();
		String s = "";
		// Any failure, including a null end date, is swallowed and leaves s as "", so the item
		// still maps.
		try {
			s = DateFormatters.format(
					"d MMMM yyyy",
					DateFormatters.parseDateTime(
							"yyyy-MM-dd'T'HH:mm:ssXXX",
							endRegistration
					)
			);
		} catch (Throwable e) {
		}

		String logoUrl = from.getAttributes().getLogoUrl();
		if (logoUrl != null) {
			logoUrl = urlResolver.resolve(logoUrl);
		} else {
			logoUrl = null;
		}

		// The upgrade flag is a primitive boolean and is copied without a default.
		boolean userUpgradeRequired = from.getAttributes().getUserUpgradeRequired();
		return new IpoListModel(
				id,
				type,
				hasParticipated,
				name,
				amount,
				s,
				logoUrl,
				userUpgradeRequired
		);
	}

}
