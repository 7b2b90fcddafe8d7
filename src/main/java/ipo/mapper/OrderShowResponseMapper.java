/*
 * Maps a show-order response into IpoShowOrderNewModel. It converts the optional body and the
 * optional error on their own, so the result may hold either, both or neither. Body amounts become
 * Money, logo paths are resolved, and timestamps are formatted as "d MMMM yyyy, HH:mm" through the
 * static helper. The registration end is further put into a resource template.
 */
package ipo.mapper;

import inv.feature.ipo.info.impl.data.models.response.IpoShowOrderBody;
import inv.feature.ipo.info.impl.data.models.response.IpoShowOrderError;
import inv.feature.ipo.info.impl.data.models.response.IpoShowOrderNewResponse;
import inv.util.format.Money;
import app.locale.AppLocale;

import java.math.BigDecimal;

import ipo.model.IpoShowOrderNewModel;

import app.format3.PathResolver;
import util.time.DateFormatters;
import app.resources.ResourceText;
import ru.melrano.investor.R;

public final class OrderShowResponseMapper {

	public final ResourceText resources;
	public final PathResolver urlResolver;


	public OrderShowResponseMapper(
			ResourceText resources,
			PathResolver urlResolver
	) {
		super();
		this.resources = resources;
		this.urlResolver = urlResolver;
	}


	/**
	 * Any parse or format failure, including null input, returns "" rather than throwing.
	 */
	public static String formatLongDateTime(String s1) {
		String formattedDateTime = "";
		try {
			formattedDateTime = DateFormatters.format(
					"d MMMM yyyy, HH:mm",
					DateFormatters.parseDateTime(
							"yyyy-MM-dd'T'HH:mm:ssXXX",
							s1
					)
			);
		} catch (Throwable e) {
		}

		return formattedDateTime;
	}

	public final IpoShowOrderNewModel toOrderShowResponse(
			IpoShowOrderNewResponse response) {
		IpoShowOrderBody body = response.getBody();
		ipo.model.IpoShowOrderBody bodyModel;
		if (body != null) {
			String status = body.getOrderStatus();
			String orderId = body.getOrderId();
			String logoPath = body.getLogoUrlSmall();
			String smallLogo;
			if (logoPath != null) {
				smallLogo = urlResolver.resolve(logoPath);
			} else {
				smallLogo = null;
			}

			String issuer = body.getIssuerShortName();
			BigDecimal investmentValue = body.getInvestmentValue();
			String investmentCurrency = body.getInvestmentValueCurrencyCode();
			// The investment and commission are always wrapped in Money. The remaining payment
			// becomes null when its value is absent.
			Money investment = new Money(
					investmentValue,
					investmentCurrency,
					0,
					AppLocale.locale
			);
			BigDecimal remainsAmount = body.getPaymentValue();
			Money remains;
			if (remainsAmount != null) {
				String remainsCurrency = body.getPaymentCurrencyCode();
				remains = new Money(
						remainsAmount,
						remainsCurrency,
						0,
						AppLocale.locale
				);
			} else {
				remains = null;
			}

			BigDecimal commissionValue = body.getCommissionAmount();
			String commissionCurrency = body.getCommissionCurrencyCode();
			Money commission = new Money(
					commissionValue,
					commissionCurrency,
					0,
					AppLocale.locale
			);
			// From here on, local names often differ from the getter they read; for example,
			// ticker reads getClientAccount and orderType reads getIsin. Only the position in the
			// constructor call below decides where each value lands.
			String instrumentName = body.getDesiredQuantityHint();
			Integer lotSize = body.getDesiredQuantity();
			Integer quantity = body.getActualQuantity();
			String ticker = body.getClientAccount();
			String orderType = body.getIsin();
			String orderStatus = body.getCommissionHint();
			// The creation date has no null check and relies on formatLongDateTime returning ""
			// when it fails. The two dates that follow stay null when missing.
			String cancelationDate = formatLongDateTime(body.getCreationDate());
			String executionDateText = body.getCancellationDate();
			String executionDate;
			if (executionDateText != null) {
				executionDate = formatLongDateTime(executionDateText);
			} else {
				executionDate = null;
			}

			String returnDateText = body.getExecutionDate();
			String returnDate;
			if (returnDateText != null) {
				returnDate = formatLongDateTime(returnDateText);
			} else {
				returnDate = null;
			}

			String statusTitle = body.getErrorText();
			String statusText = body.getOrderType();
			String paymentText = body.getTicker();
			BigDecimal minPrice = body.getMinPrice();
			BigDecimal maxPrice = body.getMaxPrice();
			String direction = body.getCurrency();
			String operation = body.getType();
			String endRegistrationText = body.getEndRegistration();
			String endRegistration;
			// A missing end registration stays null. Otherwise the formatted date, or "" if it
			// failed, is put into the registration-end resource template.
			if (endRegistrationText == null) {
				endRegistration = null;
			} else {
				String formattedEnd = formatLongDateTime(endRegistrationText);
				endRegistration = resources.getFormattedText(
						R.string.ipo_detail_registration_end_new,
						formattedEnd
				);
			}

			boolean cancelable = body.isPossibleCancel();
			bodyModel = new ipo.model.IpoShowOrderBody(
					status,
					orderId,
					smallLogo,
					issuer,
					investment,
					remains,
					commission,
					instrumentName,
					lotSize,
					quantity,
					ticker,
					orderType,
					orderStatus,
					cancelationDate,
					executionDate,
					returnDate,
					statusTitle,
					statusText,
					paymentText,
					minPrice,
					maxPrice,
					direction,
					operation,
					endRegistration,
					cancelable
			);
		} else {
			bodyModel = null;
		}

		IpoShowOrderError error = response.getError();
		ipo.model.IpoShowOrderError errorModel;
		if (error != null) {
			String title = error.getTitle();
			String message = error.getMessage();
			String errorCode = error.getCode();
			// The constructor takes the code first, then the title and message.
			errorModel = new ipo.model.IpoShowOrderError(
					errorCode,
					title,
					message
			);
		} else {
			errorModel = null;
		}

		return new IpoShowOrderNewModel(
				bodyModel,
				errorModel
		);
	}

}
