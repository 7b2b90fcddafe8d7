/*
 * Turns one corporate-action details record into history Operations, one for each contained
 * operation entity, in the same order. Values shared across the record (action type, instrument
 * id, ticker, company, price, participation price, logo, ISIN, reference) are copied into every
 * Operation. Each entity supplies its own ids, agreement, dates, counts, status and money amounts.
 * The money wrappers and the sum's currency are read without null checks, so they must be present.
 * An empty operations list yields an empty result.
 */
package app.history7;

import inv.feature.history.api.domain.model.Operation;
import inv.feature.history.api.domain.model.OperationSourceType;
import inv.network.entity.enums.InstrumentType;
import inv.network.entity.portfolio.OperationHistoryItem;
import inv.util.instruments.MarketType;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.chrono.ChronoLocalDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import converter.Converter;

import app.velnotro.status.FensaVioEntity;
import app.velnotro.status.CorpOperationStatusMapper;
import app.velnotro.status.OperationEntity;

import app.portfolio.model2.AccountShortInfo;
import app.portfolio.model2.MelteNorOperationData;
import app.portfolio.model2.DealShortInfo;
import app.portfolio.model2.InstrumentShortInfo;

/**
 * Преобразует детали корпоративного действия в список операций истории
 */
public final class OperationHistoryConverter extends Converter<FensaVioEntity, List<? extends Operation>> {

	@Override
	public List<? extends Operation> convert(FensaVioEntity details) {
		List<OperationEntity> operations = details.operations;
		// Presizes the list to the number of operations; collectionSizeOrDefault falls back to 10
		// when the iterable is not a Collection.
		ArrayList<Operation> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(operations, 10));
		for (OperationEntity operation : operations) {

			String melteNorOperationId = operation.operationId;
			OperationHistoryItem.Type caOperationType;
			// Chosen from the enum ordinal, so it is the same for every operation of one record: 1
			// gives DEPOSITORY_BIDS, 2 gives DEPOSITORY_TEND, and 0 or any other ordinal gives
			// UNKNOWN. Reordering that enum changes the mapping.
			int ordinal = details.actionType.ordinal();
			if (ordinal == 1) { // DEPOSITORY_BIDS
				caOperationType = OperationHistoryItem.Type.DEPOSITORY_BIDS;
			} else if (ordinal == 2) { // DEPOSITORY_TEND
				caOperationType = OperationHistoryItem.Type.DEPOSITORY_TEND;
			} else {
				caOperationType = OperationHistoryItem.Type.UNKNOWN;
			}

			String agreementId = operation.agreementNumber;

			LocalDateTime createDate = operation.createDate;
			Instant createTime = null;
			ChronoZonedDateTime<?> zoned;
			// createDate is read in the device's default zone, so 10:00 on a UTC+3 device becomes
			// 07:00Z; a null date leaves createTime null.
			if (createDate != null && (zoned = (ChronoZonedDateTime<?>) createDate.atZone(ZoneId.systemDefault())) != null) {
				createTime = zoned.toInstant();
			}

			ChronoLocalDateTime<?> melteNorExecutionDate = operation.caDate;
			Instant melteNorExecutionDateAsInstant = null;
			if (melteNorExecutionDate != null) {
				// Unlike createDate, caDate is read as UTC, so 10:00 becomes 10:00Z whatever the
				// device zone.
				melteNorExecutionDateAsInstant = melteNorExecutionDate.toInstant(ZoneOffset.UTC);
			}

			String currency = operation.sum.getCurrency().getCurrencyCode();

			String instrumentId = details.instrumentId;

			long amount = operation.count;
			OperationHistoryItem.Status status = CorpOperationStatusMapper.toHistoryStatus(operation.status);

			BigDecimal price = details.price.getValue();
			// These values are fixed and identical for every produced operation.
			OperationHistoryItem.OrderType orderType = OperationHistoryItem.OrderType.UNKNOWN;
			String brokerOperationId = operation.operationId;
			int cacheUnmuteOperationSort = 1;
			int checkCommissionMoreOrEqualThanZero = 0;

			BigDecimal calculatedIncome = operation.sum.getValue();
			// Parses the string form of actualCount; anything that is not a valid Int, such as a
			// value past Int.MAX_VALUE, becomes null.
			Integer actualStocksCount = StringsKt.toIntOrNull(String.valueOf(operation.actualCount));
			BigDecimal tax = BigDecimal.ZERO;
			BigDecimal baseTaxParticipationPrice = details.participationPrice.getValue();

			BigDecimal commission = BigDecimal.ZERO;
			BigDecimal averagePrice = details.price.getValue();
			BigDecimal currentPrice = details.price.getValue();
			// The participation price fills both this slot and baseTaxParticipationPrice.
			BigDecimal averagePriceWithDirtyAndCertificate = baseTaxParticipationPrice;
			List<DealShortInfo> deals;
			// сделка формируется только для статуса операции с порядковым номером 3
			switch (operation.status.ordinal()) {
				case 3:
					deals = CollectionsKt.listOf(new DealShortInfo(operation.sum.getCurrency().getCurrencyCode(), operation.sum.getValue(), (int) operation.count, Instant.ofEpochSecond(createDate != null ? createDate.toEpochSecond(ZoneOffset.UTC) : 0L)));
					break;
				default:
					deals = CollectionsKt.emptyList();
			}
			BigDecimal assetFairPrice = operation.sum.getValue();
			String agreementUniqueId = operation.agreementNumber;
			OperationSourceType source = OperationSourceType.UNKNOWN;
			BigDecimal calculatedAverageCost = BigDecimal.ZERO;

			// The instrument is always typed STOCK, with an empty second field and zero for both
			// trailing amounts.
			InstrumentShortInfo instrument = new InstrumentShortInfo(
					details.instrumentId,
					"",
					null,
					details.ticker,
					InstrumentType.STOCK,
					null,
					details.companyName,
					null,
					BigDecimal.ZERO,
					BigDecimal.ZERO);

			// Both logo slots take the small logo URL.
			String logo = details.logoUrlSmall;
			String bigLogo = details.logoUrlSmall;

			// The agreement number fills both of the first two fields, with market type UNKNOWN.
			AccountShortInfo agreement = new AccountShortInfo(
					agreementId,
					agreementId,
					"",
					MarketType.UNKNOWN);

			String portfolioAccountId = operation.accountNumber;
			Integer coreMelteNorId = details.melteNorId;

			Integer coreMelteNorOperationId = operation.orderId;

			// The ISIN goes into the externalCrmId slot and the reference into sourceDocumentID.
			String externalCrmId = details.isin;
			String sourceDocumentID = details.reference;

			BigDecimal actualTax = operation.actualTax.getValue();
			// The actualSum amount is what fills the actualFee slot.
			BigDecimal actualFee = operation.actualSum.getValue();

			BigDecimal cancellationCommission = operation.cancellationCommission.getValue();
			MelteNorOperationData melteNorOperationData = new MelteNorOperationData(
					portfolioAccountId,
					coreMelteNorId,
					coreMelteNorOperationId,
					externalCrmId,
					sourceDocumentID,
					actualTax,
					actualFee,
					cancellationCommission);

			// The Operation constructor is purely positional, so the argument order must match its
			// parameter list exactly; a swap of same-typed values compiles silently.
			result.add(new Operation(
					melteNorOperationId,
					caOperationType,
					agreementId,
					createTime,

					melteNorExecutionDateAsInstant,
					currency,
					instrumentId,
					amount,
					status,
					price,
					orderType,

					brokerOperationId,
					cacheUnmuteOperationSort,
					checkCommissionMoreOrEqualThanZero,
					calculatedIncome,
					actualStocksCount,

					tax,
					baseTaxParticipationPrice,
					commission,
					averagePrice,
					currentPrice,

					averagePriceWithDirtyAndCertificate,
					deals,
					assetFairPrice,
					agreementUniqueId,
					source,

					calculatedAverageCost,
					null,
					instrument,

					logo,
					bigLogo,
					agreement,
					null,
					null,

					null,
					null,
					null,
					null,

					false,
					melteNorOperationData,
					null,
					null));

		}
		return result;
	}

}
