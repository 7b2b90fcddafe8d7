/*
 * Converts an oferta details response into IpoOfertaDetailModel. Enum fields fall back to UNKNOWN,
 * paths go through PathResolver, three timestamps are parsed into LocalDateTime, and prices become
 * Money built from the attribute currency code. Condition periods are copied in order into period
 * models, and the trade section id is mapped the same way as in IpoDetailsMapper. Most other
 * values are passed to the model by position.
 */
package ipo.mapper;

import inv.feature.ipo.coreui.domain.model.IpoCurrencyType;
import inv.feature.ipo.coreui.domain.model.IpoProductType;
import inv.feature.ipo.info.api.domain.models.TradeSection;
import inv.feature.ipo.info.impl.data.models.response.IpoOfertaConditionsPeriod;
import inv.feature.ipo.info.impl.data.models.response.IpoOfertaDetails;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;

import ipo.model.IpoOfertaConditionsPeriodsModel;
import ipo.model.IpoOfertaDetailModel;

import app.format3.PathResolver;
import util.time.DateFormatters;
import converter.Converter;
import app.money2.Money;

import kotlin.collections.CollectionsKt;

/**
 * Maps the oferta details response. Unlike IpoDetailsMapper, dates that fail to parse become null,
 * and prices are wrapped in Money with a Currency.
 */
public final class IpoOfertaDetailsMapper
		extends Converter<IpoOfertaDetails, IpoOfertaDetailModel> {

	public final PathResolver urlResolver;


	public IpoOfertaDetailsMapper(
			PathResolver urlResolver
	) {
		super();
		this.urlResolver = urlResolver;
	}


	@Override
	public final IpoOfertaDetailModel convert(IpoOfertaDetails from) {
		String id = from.getId();
		String instrumentId = from.getInstrumentId();
		String type1 = from.getType();
		IpoProductType productType;
		productType = IpoProductType.UNKNOWN;
		if (type1 != null) {

			try {
				// Exact, case-sensitive name match. A null or unmatched type keeps UNKNOWN, and
				// the null check guards against valueOf's NullPointerException.
				productType = IpoProductType.valueOf(type1);
			} catch (IllegalArgumentException e) {
			}
		}

		String headerColor = from.getHeaderColor();
		String logoPath = from.getLogoUrl();
		String logo1 = urlResolver.resolve(logoPath);
		String name = from.getName();
		String ticker = from.getTicker();
		String tradeInfoTitle = from.getTradeInfoTitle();
		String tradeInfoText = from.getTradeInfoText();
		// tradeMagnitude holds the disclaimer entry text.
		String tradeMagnitude = from.getDisclaimerEntry();
		String currencyCode = from.getAttributes().getCurrency();
		IpoCurrencyType currency;
		currency = IpoCurrencyType.UNKNOWN;
		if (currencyCode != null) {

			try {
				currency = IpoCurrencyType.valueOf(currencyCode);
			} catch (IllegalArgumentException e) {
			}
		}

		// The locals here read differently named getters. registrationStart comes from
		// getEndOrderPlacement, registrationEnd from getStartRegistration, and offeringEnd from
		// getEndRegistration; they reach the model in that order.
		String registrationStartText = from.getAttributes().getEndOrderPlacement();
		LocalDateTime registrationStart;
		try {
			// LocalDateTime.parse keeps the wall-clock time and discards the parsed offset, so
			// 10:00+03:00 and 10:00Z both give 10:00. A null text throws and is caught too, giving
			// null.
			registrationStart = LocalDateTime.parse(
					registrationStartText,
					DateFormatters.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
			);
		} catch (Throwable e) {
			registrationStart = null;
		}

		String registrationEndText = from.getAttributes().getStartRegistration();
		LocalDateTime registrationEnd;
		try {
			registrationEnd = LocalDateTime.parse(
					registrationEndText,
					DateFormatters.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
			);
		} catch (Throwable e) {
			registrationEnd = null;
		}

		String offeringEndText = from.getAttributes().getEndRegistration();
		LocalDateTime offeringEnd;
		try {
			offeringEnd = LocalDateTime.parse(
					offeringEndText,
					DateFormatters.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
			);
		} catch (Throwable e) {
			offeringEnd = null;
		}

		String beforeEndRegist = from.getAttributes().getBeforeStartRegistration();
		String endRegistrationMSK = from.getAttributes().getBeforeEndRegistration();
		// Currency.getInstance takes the raw attribute code and throws IllegalArgumentException
		// for a code that is not ISO 4217, or NullPointerException for null. There is no catch
		// here, unlike the IpoCurrencyType fallback above, so such a code fails the whole
		// conversion.
		Money minPrice = new Money(
				from.getAttributes().getPricePlace(),
				Currency.getInstance(from.getAttributes().getCurrency())
		);
		Money maxPrice;
		// Only the maximum price is optional. The minimum price and minimum amount are always
		// wrapped.
		if (from.getAttributes().getPriceInMarket() != null) {
			maxPrice = new Money(
					from.getAttributes().getPriceInMarket(),
					Currency.getInstance(from.getAttributes().getCurrency())
			);
		} else {
			maxPrice = null;
		}

		Money minAmount = new Money(
				from.getAttributes().getMinAmount(),
				Currency.getInstance(from.getAttributes().getCurrency())
		);
		// As above, many local names differ from their getters; for example, analytics reads the
		// description and aboutText reads the trade system id.
		String analytics = from.getAttributes().getDescription();
		String descript = from.getAttributes().getOfertaDescription();
		String companyInfo = from.getAttributes().getCompanyInfo();
		String issuerInfo = from.getAttributes().getDisclaimerTitle();
		String riskInfo = from.getAttributes().getDisclaimerText();
		String dividendInfo = from.getAttributes().getLockupText();
		String aboutText = from.getAttributes().getTradeSystemId();
		TradeSection tradeSection;
		int tradeSectionId = from.getAttributes().getTradeSection();
		// 1 is the fund section, 3 the over-the-counter one
		if (tradeSectionId == 1) {
			tradeSection = TradeSection.FOND;
		} else {
			if (tradeSectionId == 3) {
				tradeSection = TradeSection.OTC;
			} else {
				tradeSection = TradeSection.UNKNOWN;
			}

		}

		String tradeSystemName = from.getAttributes().getDirection();
		String ipoName = from.getAttributes().getOrderType();
		String lockupDescription = from.getAttributes().getClassCode();
		String registrationText = from.getAttributes().getCommission();
		String subscriptionText = from.getAttributes().getCommissionTooltip();
		boolean isAvailable = from.getAttributes().isQualificationRequired();
		List<Integer> options = from.getAttributes().getRequiredTests();
		String footnote = from.getAttributes().getCommissionDesc();
		// priority holds the one-lot quantity.
		int priority = from.getAttributes().getOneLotQuantity();
		// getConditions() is used without a null check. The size-or-10 call only sets the starting
		// capacity.
		Iterable<IpoOfertaConditionsPeriod> periods = from.getConditions().getPeriods();
		ArrayList<IpoOfertaConditionsPeriodsModel> destination = new ArrayList<>(
				CollectionsKt.collectionSizeOrDefault(periods, 10));
		Iterator<IpoOfertaConditionsPeriod> iterator = periods.iterator();

		while (iterator.hasNext()) {
			IpoOfertaConditionsPeriod period = iterator.next();
			destination.add(new IpoOfertaConditionsPeriodsModel(
					period.isActive(),
					period.getPeriod()
			));
		}
		String conditionsTitle = from.getAttributes().getTextRisks();
		String conditionsText = from.getAttributes().getLinkRisks();
		// Positional: the order must match IpoOfertaDetailModel's constructor, with headerColor
		// third after the product type and the three dates in the order they were parsed.
		return new IpoOfertaDetailModel(
				id,
				instrumentId,
				productType,
				headerColor,
				logo1,
				name,
				ticker,
				tradeInfoTitle,
				tradeInfoText,
				tradeMagnitude,
				currency,
				registrationStart,
				registrationEnd,
				offeringEnd,
				beforeEndRegist,
				endRegistrationMSK,
				minPrice,
				maxPrice,
				minAmount,
				analytics,
				descript,
				companyInfo,
				issuerInfo,
				riskInfo,
				dividendInfo,
				aboutText,
				tradeSection,
				tradeSystemName,
				ipoName,
				lockupDescription,
				registrationText,
				subscriptionText,
				isAvailable,
				options,
				footnote,
				priority,
				destination,
				conditionsTitle,
				conditionsText
		);
	}

}
