package ipo.mapper;

import inv.feature.ipo.coreui.domain.model.IpoCurrencyType;
import inv.feature.ipo.coreui.domain.model.IpoProductType;
import inv.feature.ipo.info.api.domain.models.TradeSection;

import java.math.BigDecimal;

import app.account.AccountSummary;
import app.converter.Converter;
import util.time.DateFormatters;
import ipo.model.IpoDetailModel;

/**
 * Builds an AccountSummary from an already mapped detail model. Orders, oferta, participation
 * status and the descriptive texts are not carried over.
 */
public final class RegistrationMapper extends Converter {

	public static AccountSummary toRegistrationDto(IpoDetailModel reg) {
		String instrumentId = reg.instrumentId;
		IpoProductType type = reg.type;
		String logoUrl = reg.logoUrl;
		String name = reg.name;
		String ticker = reg.ticker;
		IpoCurrencyType currency = reg.currency;
		BigDecimal minPrice = reg.minPrice;
		BigDecimal maxPrice = reg.maxPrice;
		BigDecimal minAmount = reg.minAmount;
		String tradeSystemId = reg.tradeSystemId;
		TradeSection tradeSection = reg.tradeSection;
		String direction = reg.direction;
		String operation = reg.operation;
		String stockType = reg.classCode;
		String lockupText = reg.lockupText;
		// With "dd.MM.yyyy" the offering end keeps only the day, and the time of day is dropped.
		String offerEnd = DateFormatters.format(
				"dd.MM.yyyy",
				reg.offeringEnd
		);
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
		return RegistrationMapper.toRegistrationDto(
				(IpoDetailModel) t);
	}

}
