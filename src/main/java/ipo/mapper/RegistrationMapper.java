/*
 * Copies a subset of IpoDetailModel into an AccountSummary and formats the offering end as
 * "dd.MM.yyyy". The static method does the work and convert only casts and delegates.
 */
package ipo.mapper;

import inv.feature.ipo.coreui.domain.model.IpoCurrencyType;
import inv.feature.ipo.coreui.domain.model.IpoProductType;
import inv.feature.ipo.info.api.domain.models.TradeSection;

import java.math.BigDecimal;

import ipo.entity.AccountSummary;
import converter.Converter;
import util.time.DateFormatters;
import ipo.model.IpoDetailModel;

public final class RegistrationMapper extends Converter {

	public static AccountSummary toRegistrationDto(IpoDetailModel reg) {
		String instrumentId = reg.getInstrumentId();
		IpoProductType type = reg.getType();
		String logoUrl = reg.getLogoUrl();
		String name = reg.getName();
		String ticker = reg.getTicker();
		IpoCurrencyType currency = reg.getCurrency();
		BigDecimal minPrice = reg.getMinPrice();
		BigDecimal maxPrice = reg.getMaxPrice();
		BigDecimal minAmount = reg.getMinAmount();
		String tradeSystemId = reg.getTradeSystemId();
		TradeSection tradeSection = reg.getTradeSection();
		String direction = reg.getDirection();
		String operation = reg.getOrderType();
		String stockType = reg.getClassCode();
		String lockupText = reg.getLockupText();
		// The offering end is formatted without a try or a null check. Whatever
		// DateFormatters.format does with a null date, which IpoDetailsMapper could supply,
		// reaches the caller. Only the date part is kept and the time is dropped.
		String offerEnd = DateFormatters.format(
				"dd.MM.yyyy",
				reg.getOfferingEnd()
		);
		// The arguments are positional and must follow AccountSummary's parameter order.
		return new AccountSummary(
				instrumentId,
				type,
				logoUrl,
				name,
				ticker,
				currency,
				minPrice,
				maxPrice,
				minAmount,
				tradeSystemId,
				tradeSection,
				direction,
				operation,
				stockType,
				lockupText,
				offerEnd
		);
	}

	@Override
	public final Object convert(Object t) {
		// Raw Converter: an argument that is not IpoDetailModel throws ClassCastException here.
		return RegistrationMapper.toRegistrationDto(
				(IpoDetailModel) t);
	}

}
