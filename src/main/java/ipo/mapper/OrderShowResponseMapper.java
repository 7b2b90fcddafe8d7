package ipo.mapper;

import inv.feature.ipo.info.impl.data.models.response.IpoShowOrderBody;
import inv.feature.ipo.info.impl.data.models.response.IpoShowOrderError;
import inv.feature.ipo.info.impl.data.models.response.IpoShowOrderNewResponse;
import inv.util.format.Money;

import java.math.BigDecimal;

import ipo.model.IpoShowOrderBody2;
import ipo.model.IpoShowOrderError2;
import ipo.model.IpoShowOrderModel2;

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
	 * Any exception while parsing or formatting is swallowed, and the empty string is returned
	 * instead.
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

	public final IpoShowOrderModel2 toOrderShowResponse(
			IpoShowOrderNewResponse response) {
		// Body and error are mapped independently. Either, both or neither may be present in the
		// result.
		IpoShowOrderBody body = response.body;
		IpoShowOrderBody2 bodyModel;
		if (body != null) {
			String status = body.status;
			String orderId = body.orderId;
			String logoPath = body.logoUrl;
			String smallLogo;
			if (logoPath != null) {
				smallLogo = urlResolver.resolve(logoPath);
			} else {
				smallLogo = null;
			}

			String issuer = body.issuer;
			BigDecimal investmentValue = body.investmentValue;
			String investmentCurrency = body.investmentCurrency;
			// Investment and commission are always wrapped. Remains is wrapped only when a value
			// is present.
			Money investment = new Money(
					investmentValue,
					investmentCurrency,
					0,
					12
			);
			BigDecimal remainsAmount = body.remainsValue;
			Money remains;
			if (remainsAmount != null) {
				String remainsCurrency = body.remainsCurrency;
				remains = new Money(
						remainsAmount,
						remainsCurrency,
						0,
						12
				);
			} else {
				remains = null;
			}

			BigDecimal commissionValue = body.commissionValue;
			String commissionCurrency = body.commissionCurrency;
			Money commission = new Money(
					commissionValue,
					commissionCurrency,
					0,
					12
			);
			String instrumentName = body.instrumentName;
			Integer lotSize = body.lotSize;
			Integer quantity = body.quantity;
			String ticker = body.ticker;
			String orderType = body.orderType;
			String orderStatus = body.orderStatus;
			// The cancellation date is formatted even when absent, whereas the execution and
			// return dates stay null when absent.
			String cancelationDate = formatLongDateTime(body.cancellationDate);
			String executionDateText = body.executionDate;
			String executionDate;
			if (executionDateText != null) {
				executionDate = formatLongDateTime(executionDateText);
			} else {
				executionDate = null;
			}

			String returnDateText = body.returnDate;
			String returnDate;
			if (returnDateText != null) {
				returnDate = formatLongDateTime(returnDateText);
			} else {
				returnDate = null;
			}

			String statusTitle = body.statusTitle;
			String statusText = body.statusText;
			String paymentText = body.paymentText;
			BigDecimal minPrice = body.minPrice;
			BigDecimal maxPrice = body.maxPrice;
			String direction = body.direction;
			String operation = body.operation;
			String endRegistrationText = body.endRegistration;
			String endRegistration;
			// The registration end is placed inside a resource template. An absent value stays
			// null rather than producing an empty template.
			if (endRegistrationText == null) {
				endRegistration = null;
			} else {
				String formattedEnd = formatLongDateTime(endRegistrationText);
				endRegistration = resources.getFormattedText(
						R.string.ipo_detail_registration_end_new,
						formattedEnd
				);
			}

			boolean cancelable = body.cancelable;
			bodyModel = new IpoShowOrderBody2(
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

		IpoShowOrderError error = response.error;
		IpoShowOrderError2 errorModel;
		if (error != null) {
			String title = error.title;
			String message = error.message;
			String errorCode = error.errorCode;
			// The constructor takes the error code first, before title and message.
			errorModel = new IpoShowOrderError2(
					errorCode,
					title,
					message
			);
		} else {
			errorModel = null;
		}

		return new IpoShowOrderModel2(
				bodyModel,
				errorModel
		);
	}

}
