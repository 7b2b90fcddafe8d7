/*
 * Converts an IPO details response into IpoDetailModel by copying fields one to one, with a few
 * conversions. Type and currency strings become enums, falling back to UNKNOWN. Logo, analytics
 * and banner paths go through the shared PathResolver. Three date strings are parsed into
 * LocalDateTime, the numeric trade section becomes a TradeSection, and the order and oferta
 * sub-objects become their own models. The method has no state of its own, so one instance can
 * convert any number of responses.
 */
package ipo.mapper;

import inv.feature.ipo.coreui.domain.model.IpoCurrencyType;
import inv.feature.ipo.coreui.domain.model.IpoProductType;
import inv.feature.ipo.info.api.domain.models.TradeSection;
import inv.feature.ipo.info.impl.data.models.response.IpoDetailDataOfertaBanner;
import inv.feature.ipo.info.impl.data.models.response.IpoDetails;
import inv.feature.ipo.info.impl.data.models.response.OrderResponse;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ipo.model.IpoDetailModel;
import ipo.model.IpoDetailOferta;
import ipo.model.IpoDetailOfertaBanner;
import ipo.model.OrderModel;
import ipo.model.ParticipationStatus;

import app.format3.PathResolver;
import util.time.DateFormatters;
import converter.Converter;

import kotlin.collections.CollectionsKt;

public final class IpoDetailsMapper extends Converter<IpoDetails, IpoDetailModel> {

	public final PathResolver urlResolver;


	public IpoDetailsMapper(
			PathResolver urlResolver
	) {
		super();
		this.urlResolver = urlResolver;
	}


	@Override
	public final IpoDetailModel convert(IpoDetails from) {
		String id = from.getId();
		String insticrumentId = from.getInstrumentId();
		String type1 = from.getType();
		IpoProductType productType;
		// UNKNOWN is kept when the type is null or matches no constant. Enum.valueOf needs the
		// exact, case-sensitive constant name, so "share" would not match SHARE. The null check is
		// needed because valueOf throws NullPointerException on null, and only
		// IllegalArgumentException is caught.
		productType = IpoProductType.UNKNOWN;
		if (type1 != null) {

			try {
				productType = IpoProductType.valueOf(type1);
			} catch (IllegalArgumentException e) {
			}
		}

		String logoPath = from.getLogoUrl();
		// The logo path goes to resolve with no null check, unlike the analytics URL further down.
		String logo1 = urlResolver.resolve(logoPath);
		String name = from.getName();
		String ticker = from.getTicker();

		String currencyCode = from.getAttributes().getCurrency();
		IpoCurrencyType currency;
		currency = IpoCurrencyType.UNKNOWN;
		if (currencyCode != null) {

			try {
				currency = IpoCurrencyType.valueOf(currencyCode);
			} catch (IllegalArgumentException e) {
			}
		}

		String registrationEndText = from.getAttributes().getRegistrationEnd();
		LocalDateTime registrationEnd;
		// The pattern takes an ISO local date-time followed by an offset such as +03:00 or Z.
		// There is no try here, so whatever parseDateTime does with a malformed or missing value
		// reaches the caller of convert. The offering end and order dates below behave the same
		// way.
		registrationEnd = DateFormatters.parseDateTime(
				"yyyy-MM-dd'T'HH:mm:ssXXX",
				registrationEndText
		);
		String timeLeft = from.getAttributes().getTimeLeft();
		BigDecimal minPrice = from.getAttributes().getMinPrice();
		BigDecimal maxPrice = from.getAttributes().getMaxPrice();
		String priceInfo = from.getAttributes().getPriceTooltip();
		BigDecimal minAmount = from.getAttributes().getMinAmount();
		String offeringEndText = from.getAttributes().getOfferingEnd();
		LocalDateTime offeringEnd;
		offeringEnd = DateFormatters.parseDateTime(
				"yyyy-MM-dd'T'HH:mm:ssXXX",
				offeringEndText
		);
		String descrption = from.getAttributes().getDescription();
		String analitics = from.getAttributes().getAnalyticsUrl();
		String analyticsUrl;
		if (analitics != null) {
			analyticsUrl = urlResolver.resolve(analitics);
		} else {
			analyticsUrl = null;
		}

		String companyInfo = from.getAttributes().getCompanyInfo();
		String aboutText = from.getAttributes().getDisclaimerTitle();
		String issuerInfo = from.getAttributes().getDisclaimerText();
		String tradeInfoTitle = from.getTradeInfoTitle();
		String tradeInfoText = from.getTradeInfoText();
		String lockupText = from.getAttributes().getLockupText();
		String tradeSystemId = from.getAttributes().getTradeSystemId();
		TradeSection tradeSection;
		int tradeSectionId = from.getAttributes().getTradeSection();
		// 1 is the fund section, 3 the over-the-counter one
		if (tradeSectionId == 1) {
			tradeSection = TradeSection.FOND;
		} else {
			if (tradeSectionId == 3) {
				tradeSection = TradeSection.OTC;
			} else {
				// Every id other than 1 or 3, including 0 and 2, falls through to UNKNOWN.
				tradeSection = TradeSection.UNKNOWN;
			}

		}

		String direction = from.getAttributes().getDirection();
		String operation = from.getAttributes().getOrderType();
		String classCode = from.getAttributes().getClassCode();
		String registrationText = from.getAttributes().getCommission();
		String subscriptionText = from.getAttributes().getCommissionTooltip();
		String disclaimerEntry = from.getDisclaimerEntry();
		// Despite its name, isAvailable holds the qualification-required flag and is passed on
		// unchanged.
		boolean isAvailable = from.getAttributes().isQualificationRequired();
		List<Integer> options = from.getAttributes().getRequiredTests();
		ParticipationStatus.Default participationStatus;
		// The participation status is always Default here; nothing in the response changes it.
		participationStatus = ParticipationStatus.Default.INSTANCE;

		Iterable<OrderResponse> orders = from.getOrders();
		// collectionSizeOrDefault returns the size when orders is a Collection and 10 otherwise,
		// so that is only the starting capacity. The loop keeps the response order, one OrderModel
		// per order.
		ArrayList<OrderModel> destination = new ArrayList<>(
				CollectionsKt.collectionSizeOrDefault(orders, 10));
		Iterator<OrderResponse> iterator = orders.iterator();

		while (iterator.hasNext()) {
			OrderResponse order = iterator.next();
			String orderId = order.getId();
			// getDateOrder() and getStatus() are used without null checks, so each order must
			// carry both.
			String orderDateText = order.getDateOrder().getCreate();
			LocalDateTime orderDate = DateFormatters.parseDateTime(
					"yyyy-MM-dd'T'HH:mm:ssXXX",
					orderDateText
			);
			String status = order.getStatus().getName();
			BigDecimal amount = order.getTotal();
			destination.add(new OrderModel(
					orderId,
					amount,
					orderDate,
					status
			));
		}
		IpoDetailOferta oferta;
		// The oferta is null when the response has none, and the banner is null when the oferta
		// has no banner data.
		if (from.getOferta() != null) {
			String ofertaTitle = from.getOferta().getOfertaTooltip();
			String ofertaText = from.getOferta().getParam();
			String name1 = from.getName();
			IpoDetailDataOfertaBanner bannerData = from.getOferta().getBanner();
			IpoDetailOfertaBanner banner;
			if (bannerData != null) {
				String bannerTitle = bannerData.getTitle();
				String bannerSubtitle = bannerData.getSubTitle();
				String bannerImageUrl = urlResolver.resolve(bannerData.getImage());
				String buttonText = bannerData.getDescription();
				List<String> items = bannerData.getPeriods();
				// The banner's fourth argument is the IPO's own name, not a banner field.
				banner = new IpoDetailOfertaBanner(
						bannerTitle,
						bannerSubtitle,
						bannerImageUrl,
						name1,
						buttonText,
						items
				);
			} else {
				banner = null;
			}

			oferta = new IpoDetailOferta(
					ofertaTitle,
					ofertaText,
					banner
			);
		} else {
			oferta = null;
		}

		String headerColor = from.getHeaderColor();
		String bottomTitle = from.getAttributes().getTextRisks();
		String bottomText = from.getAttributes().getLinkRisks();
		// The arguments are positional and must follow IpoDetailModel's parameter order. Note that
		// disclaimerEntry sits between companyInfo and aboutText, and that bottomTitle and
		// bottomText carry the risk text and risk link.
		return new IpoDetailModel(
				id,
				insticrumentId,
				productType,
				logo1,
				name,
				ticker,
				currency,
				registrationEnd,
				timeLeft,
				minPrice,
				maxPrice,
				priceInfo,
				minAmount,
				offeringEnd,
				descrption,
				analyticsUrl,
				companyInfo,
				disclaimerEntry,
				aboutText,
				issuerInfo,
				tradeInfoTitle,
				tradeInfoText,
				lockupText,
				tradeSystemId,
				tradeSection,
				direction,
				operation,
				classCode,
				registrationText,
				subscriptionText,
				isAvailable,
				options,
				participationStatus,
				destination,
				oferta,
				headerColor,
				bottomTitle,
				bottomText
		);
	}

}
