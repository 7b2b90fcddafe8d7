/*
 * Fetches operation history and cancels operations for the history feature, turning raw network
 * items into domain Operation objects. Each of the four cancel methods asks orderMapper for a
 * signature, builds its request and calls historyApi inside a try block. That try rethrows
 * CancellationException, wraps any other Throwable in Result, and converts the Result with
 * toInvestorResult. Trade cancellation needs two calls in order: an OTP call whose order id signs
 * the real cancel call. History fetching takes the first page from historyWebService, drops kinds
 * switched off by featureFlags and userSettings, and maps the rest through mapItem, which splits
 * MelteNor items from all others.
 */
package inv.feature.history.impl.data.repository

import depository.BuybackFlags
import app.velnotro.status.CorpOperationStatusMapper.toHistoryStatus
import app.time.DateParser
import history.HistoryFeatureToggles
import api.cancel.CancelOrderApi
import api.cancel.HistoryFetcher
import historydomain.HistoryGateway
import app.portfolio.model2.AccountShortInfo
import app.portfolio.model2.MelteNorOperationData
import app.portfolio.model2.DealShortInfo
import app.portfolio.model2.IboOrderCancelModel
import app.portfolio.model2.InstrumentShortInfo
import app.portfolio.model2.ItemsPage
import app.mapper.IboOrderDetailsMapper
import app.format3.PathResolver
import inv.feature.corpactions.api.domain.models.common.CorpActionType
import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus
import inv.feature.dcm.initial.info.api.data.models.IboCancelOrderRequest
import inv.feature.dcm.initial.info.api.data.models.IboOrderDetailsResponse
import inv.feature.history.api.data.request.OperationCancelBririTiaRequest
import inv.feature.history.api.data.request.OperationCancelOtpRequest
import inv.feature.history.api.data.request.OperationCancelRequest
import inv.feature.history.api.data.request.OperationHistoryDescriptor
import inv.feature.history.api.data.request.OperationHistoryRequest
import inv.feature.history.api.data.request.OperationBririTiaRequest
import inv.feature.history.api.data.response.OperationCancelResponse
import inv.feature.history.api.data.response.OperationNotTradeCancelResponse
import inv.feature.history.api.domain.model.Operation
import inv.feature.history.api.domain.model.OperationSourceType
import inv.feature.ipo.info.api.data.models.IpoCancelOrderRequest
import inv.feature.ipo.info.api.data.models.IpoCancelOrderResponse
import inv.network.apollo.ApolloParam
import inv.network.entity.enums.InstrumentType
import inv.network.entity.portfolio.OperationHistoryItem
import inv.network.extensions.toInvestorResult
import inv.util.format.Money
import inv.util.instruments.MarketType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneOffset
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import portfolio.operations.OperationMoneys.getCaMoney
import portfolio.operations.OperationMoneys.getOrderMoney
import portfolio.operations.OperationMoneys.getParticipationMoney
import ordersignature.SignatureResult
import ordersigning.SignatureGenerator

/**
 * Constructor dependencies are shared by every call. historyApi serves the cancellations,
 * historyWebService serves the history page, orderMapper signs, imageUrlResolver rewrites logo
 * paths for MelteNor items, and featureFlags and userSettings are read again on each fetch.
 */
public class OperationsHistoryRepositoryImpl(val historyApi: CancelOrderApi, val historyWebService: HistoryFetcher, val orderMapper: SignatureGenerator, val dateParser: DateParser, val imageUrlResolver: PathResolver, val featureFlags: BuybackFlags, val userSettings: HistoryFeatureToggles, val responseConverter: IboOrderDetailsMapper) : HistoryGateway {
   public override suspend fun cancelIboOperation(item: Operation): InvestorResult<IboOrderCancelModel> {
      // removePrefix leaves the id unchanged when it lacks "ibo_", so "ibo_42" becomes "42" and
      // "42" stays "42"; the signature is made over this stripped id, the same value sent in the
      // request.
      val localOperationId: String = item.id.removePrefix("ibo_")
      val signatureData: SignatureResult = this.orderMapper.signatureFor(item, localOperationId)
      // A missing isin or agreement number is sent as an empty string instead of failing before
      // the call.
      val request: IboCancelOrderRequest = IboCancelOrderRequest(
         item.id.removePrefix("ibo_"),
         signatureData.signatureTime,
         item.isin ?: "",
         item.account?.agreementNumber ?: "",
         signatureData.signature
      )
      // Rethrowing CancellationException lets coroutine cancellation propagate rather than being
      // reported as a failed cancel; every try block in this class follows the same pattern.
      val call: Result<IboOrderDetailsResponse> = try {
         Result.success(this.historyApi.cancelIboOrder(ApolloParam.rqUid(), ApolloParam.rsTm(), request))
      } catch (e: CancellationException) {
         throw e
      } catch (e: Throwable) {
         Result.failure(e)
      }
      // Only the payload is converted to the domain model; Loading is mapped only when it carries
      // data, and Error is returned unchanged.
      return when (val result = call.toInvestorResult()) {
         is InvestorResult.Success -> InvestorResult.Success(result.code, IboOrderDetailsMapper.toDomain(result.data))
         is InvestorResult.Loading -> InvestorResult.Loading(result.data?.let { IboOrderDetailsMapper.toDomain(it) })
         is InvestorResult.Error -> result
      }
   }

   /**
    * The declared result is InvestorResult<*> because the final cancel call yields an untyped Any
    * payload.
    */
   public override suspend fun cancelTradeOperation(item: Operation): InvestorResult<*> {
      // The OTP request returns the order id that the actual cancellation is signed with.
      val otpCall: Result<OperationCancelResponse> = try {
         // A missing account id is sent as an empty string; this OTP call must succeed or be
         // loading before anything is signed.
         Result.success(this.historyApi.cancelOperationOtp(OperationCancelOtpRequest(item.id, item.account?.id ?: "")))
      } catch (e: CancellationException) {
         throw e
      } catch (e: Throwable) {
         Result.failure(e)
      }

      // On Success the result of the second call is returned as is, so its own Success or Error
      // decides the outcome.
      return when (val otpResult = otpCall.toInvestorResult()) {
         is InvestorResult.Success -> {
            val operationId: OperationCancelResponse = otpResult.data
            val signatureData: SignatureResult = this.orderMapper.signatureFor(item, operationId.orderId)
            val request: OperationCancelRequest = OperationCancelRequest(operationId.orderId, signatureData.signature, signatureData.signatureTime)
            val call: Result<Any> = try {
               Result.success(this.historyApi.cancelOperation(request))
            } catch (e: CancellationException) {
               throw e
            } catch (e: Throwable) {
               Result.failure(e)
            }
            call.toInvestorResult()
         }
         is InvestorResult.Loading -> {
            // A Loading OTP result without data stops here with Loading(null), and no cancel
            // request is sent.
            val response: OperationCancelResponse = otpResult.data ?: return InvestorResult.Loading(null)
            val signatureData: SignatureResult = this.orderMapper.signatureFor(item, response.orderId)
            val request: OperationCancelRequest = OperationCancelRequest(response.orderId, signatureData.signature, signatureData.signatureTime)
            val call: Result<Any> = try {
               Result.success(this.historyApi.cancelOperation(request))
            } catch (e: CancellationException) {
               throw e
            } catch (e: Throwable) {
               Result.failure(e)
            }
            val result = call.toInvestorResult()
            // A successful cancel is reported as Loading with its data, so an OTP result that was
            // only loading never ends as Success; errors pass through.
            if (result is InvestorResult.Success) InvestorResult.Loading(result.data) else result
         }
         is InvestorResult.Error -> otpResult
      }
   }

   public override suspend fun cancelBririTiaOperation(item: Operation): InvestorResult<OperationNotTradeCancelResponse> {
      // An empty id is passed to signatureFor here, where the other flows pass a stripped or
      // returned id.
      val signatureData: SignatureResult = this.orderMapper.signatureFor(item, "")
      val request: OperationBririTiaRequest = OperationBririTiaRequest(
         item.portfolioAccountId,
         item.id,
         item.portfolioAccountIdRecipient,
         item.type.value,
         item.totalSum ?: BigDecimal.ZERO,
         item.currency,
         signatureData.signature,
         signatureData.signatureTime
      )
      // The inner request is wrapped in OperationCancelBririTiaRequest before sending; a null
      // totalSum above goes out as zero.
      val cancelRequest = OperationCancelBririTiaRequest(request)
      val call: Result<OperationNotTradeCancelResponse> = try {
         Result.success(this.historyApi.cancelBririTiaOperation(cancelRequest))
      } catch (e: CancellationException) {
         throw e
      } catch (e: Throwable) {
         Result.failure(e)
      }
      return call.toInvestorResult()
   }

   public override suspend fun cancelIpoSpoOperation(item: Operation): InvestorResult<IpoCancelOrderResponse> {
      // Same pattern as the IBO flow but with the "ecm_" prefix, so "ecm_7" is signed and sent as
      // "7".
      val localOperationId: String = item.id.removePrefix("ecm_")
      val signatureData: SignatureResult = this.orderMapper.signatureFor(item, localOperationId)
      val request: IpoCancelOrderRequest = IpoCancelOrderRequest(
         item.id.removePrefix("ecm_"), signatureData.signature, signatureData.signatureTime
      )
      val call: Result<IpoCancelOrderResponse> = try {
         Result.success(this.historyApi.cancelIpoOrder(ApolloParam.rqUid(), ApolloParam.rsTm(), request))
      } catch (e: CancellationException) {
         throw e
      } catch (e: Throwable) {
         Result.failure(e)
      }
      return call.toInvestorResult()
   }

   /**
    * The descriptor is wrapped in a one-element list. first() suspends until the flow emits once
    * and uses only that emission; later emissions are ignored.
    */
   public override suspend fun getOperationsHistory(request: OperationHistoryDescriptor): InvestorResult<ItemsPage> {
      val historyRequest: OperationHistoryRequest = OperationHistoryRequest(listOf(request))
      return this.historyWebService.fetchHistory(historyRequest)
         .map { result ->
            result.toInvestorResult { converter ->
               val responseMessage = converter.data
               // A missing responseCode counts as 200, so null never reaches the error branch. For
               // example, 404 gives Error(CodeState.fromCode("404")), while 399 proceeds to parse
               // items.
               val code: Int = responseMessage.responseCode ?: 200
               if (code >= 400) {
                  InvestorResult.Error(CodeState.fromCode(responseMessage.responseCode.toString()))
               } else {
                  // Only the first resp entry is read. An empty resp gives a Success with an empty
                  // list that still carries bcDataComplete.
                  val typeItem = responseMessage.resp.firstOrNull()
                  val dataComplete: Boolean = responseMessage.bcDataComplete
                  if (typeItem == null) {
                     InvestorResult.Success(ItemsPage(dataComplete, emptyList()))
                  } else {
                     val typeItemErrorCode: Int? = typeItem.errorCode
                     // A per-entry error code wins over any operations in that entry; a null
                     // errorMessage becomes an empty string.
                     if (typeItemErrorCode != null) {
                        val errorCodeMapped: CodeState = CodeState.fromCode(typeItemErrorCode.toString())
                        InvestorResult.Error(errorCodeMapped, typeItem.errorMessage ?: "")
                     } else {
                        // Filters are applied one after another before mapping, so hidden items
                        // are never mapped. For example, with IPO/SPO and IBO both disabled, items
                        // with isIpoSpo and items of type IBO are both dropped.
                        var operations: List<OperationHistoryItem> = typeItem.operations
                        if (!featureFlags.isHistoryMelteNorBuybackEnabled()) {
                           operations = operations.filterNot { it.isMelteNor }
                        }
                        if (!userSettings.isIpoSpoEnabled()) {
                           operations = operations.filterNot { it.isIpoSpo }
                        }
                        if (!userSettings.isIboEnabled()) {
                           operations = operations.filterNot { it.typeEnum == OperationHistoryItem.Type.IBO }
                        }
                        if (!userSettings.isDepoReportEnabled()) {
                           operations = operations.filterNot { it.typeEnum == OperationHistoryItem.Type.DEPO_REPORT }
                        }
                        InvestorResult.Success(ItemsPage(dataComplete, operations.map { mapItem(it) }))
                     }
                  }
               }
            }
         }
         .first()
   }

   /**
    * Items with isMelteNor false copy most network fields one to one. MelteNor items are rebuilt
    * from corporate-action fields, with fixed defaults for trade-only values.
    */
   private fun mapItem(item: OperationHistoryItem): Operation {
      return if (!item.isMelteNor) {
         // With details disabled, the instrument gets a null type and type name, and face value
         // and min step become zero.
         val detailsEnabled: Boolean = userSettings.isDetailsEnabled()
         // Stop and take-profit orders show their trigger price instead of the per-item value.
         val price: BigDecimal? = when (item.orderTypeEnum) {
            // A missing trigger price becomes zero rather than null, while other order types take
            // valueByInstrumentItem as is.
            OperationHistoryItem.OrderType.STOP_LOSS,
            OperationHistoryItem.OrderType.STOP_LIMIT -> item.stopPx ?: BigDecimal.ZERO
            OperationHistoryItem.OrderType.TAKE_PROFIT,
            OperationHistoryItem.OrderType.TAKE_PROFIT_NEW -> item.takeProfitPx ?: BigDecimal.ZERO
            else -> item.valueByInstrumentItem
         }
         // A null deals list maps to an empty list, so Operation always receives a list.
         val deals: List<DealShortInfo> = item.deals?.map { deal ->
            DealShortInfo(deal.currency, deal.valueByInstrumentItem, deal.instrumentCount, deal.timeHappened)
         } ?: emptyList()
         val itemType = item.itemtype
         // itemtype is compared with each OperationSourceType value; no match, including a null
         // itemtype, falls back to UNKNOWN.
         val sourceType: OperationSourceType =
            OperationSourceType.values().firstOrNull { it.value == itemType } ?: OperationSourceType.UNKNOWN
         val instrument = InstrumentShortInfo(
            item.instrumentId,
            item.exchange ?: "",
            item.classCode,
            item.ticker,
            if (detailsEnabled) InstrumentType.fromTypeName(item.instrumentType) else null,
            if (detailsEnabled) item.instrumentType else null,
            item.instrumentName ?: "",
            null,
            if (detailsEnabled) item.faceValue else BigDecimal.ZERO,
            if (detailsEnabled) item.minStep else BigDecimal.ZERO
         )
         // MelteNor data is filled even for ordinary items, using the raw cancellationPrice field.
         val melteNorOperation = MelteNorOperationData(
            item.accId,
            item.melteNorId,
            item.orderId,
            item.isinCode,
            item.reference,
            item.actualTax,
            item.actualSum,
            item.cancellationPrice
         )
         // Arguments are positional, so their order must track Operation's parameter order
         // exactly; the literal nulls and false are fixed for every ordinary item.
         Operation(
            item.id,
            item.typeEnum,
            item.portfolioAccountId,
            item.timeHappened,
            item.timeClosed,
            item.currency,
            item.instrumentId,
            item.instrumentCount,
            item.status,
            price,
            item.orderTypeEnum,
            item.exchangeOrderNumber,
            item.dealsCount,
            item.cancellationStatus,
            item.totalDealsValue,
            item.totalDealsVolume,
            item.accruedInterest,
            item.totalDealsCommission,
            item.bondDenomination,
            item.totalDealsAccruedInterest,
            item.totalDealsAvgPrice,
            item.commissionValue,
            deals,
            item.totalSum,
            item.portfolioAccountIdRecipient,
            sourceType,
            item.valuePerItemPcnt,
            item.takeProfitPx,
            instrument,
            item.companyLogoUrlSmall,
            item.companyLogoUrl,
            null,
            null,
            null,
            item.classCode,
            item.templateCode,
            item.rejectReasonText,
            item.comment,
            false,
            melteNorOperation,
            item.isin,
            item.denominationCurrency
         )
      } else {
         // Unlike the ordinary branch, a disabled details toggle yields InstrumentType.STOCK
         // instead of null, and exchange and class code are left empty or null.
         val detailsEnabled: Boolean = userSettings.isDetailsEnabled()
         val instrument = InstrumentShortInfo(
            item.instrumentId,
            "",
            null,
            item.ticker,
            if (detailsEnabled) InstrumentType.fromTypeName(item.instrumentType) else InstrumentType.STOCK,
            if (detailsEnabled) item.instrumentType else null,
            item.instrumentName ?: "",
            null,
            if (detailsEnabled) item.faceValue else BigDecimal.ZERO,
            if (detailsEnabled) item.minStep else BigDecimal.ZERO
         )
         // The agreement number fills both of the first two account fields; the market type is
         // always UNKNOWN here.
         val account = AccountShortInfo(item.agreementNumber ?: "", item.agreementNumber ?: "", "", MarketType.UNKNOWN)
         // Only the numeric value of the cancellation Money is kept; a missing cancellation gives
         // zero.
         val cancellationPrice: BigDecimal = Money(
            item.cancellation?.price ?: BigDecimal.ZERO,
            item.cancellation?.currencyCode ?: ""
         ).value
         val melteNorOperation = MelteNorOperationData(
            item.accId,
            item.melteNorId,
            item.orderId,
            item.isinCode,
            item.reference,
            item.actualTax,
            item.actualSum,
            cancellationPrice
         )
         // The type comes from caOrderType via mapType, the account id from agreementNumber, and
         // the closed time from caDate read as UTC, which stays null when parsing gives null.
         // actualQuantity goes through its string form, so a value printing as "12.5" fails
         // toIntOrNull and becomes 0. Logo URLs pass through imageUrlResolver here but are copied
         // raw for ordinary items.
         Operation(
            item.id,
            mapType(item.caOrderType),
            item.agreementNumber ?: "",
            item.timeHappened,
            DateParser.parse(item.caDate ?: "")?.toInstant(ZoneOffset.UTC),
            getOrderMoney(item).currency,
            item.instrumentId,
            item.orderQuantity ?: 0L,
            mapStatus(item.generalStatus),
            getCaMoney(item).value,
            OperationHistoryItem.OrderType.UNKNOWN,
            item.id,
            1,
            0,
            getOrderMoney(item).value,
            item.actualQuantity?.toString()?.toIntOrNull() ?: 0,
            BigDecimal.ZERO,
            getParticipationMoney(item).value,
            BigDecimal.ZERO,
            getCaMoney(item).value,
            getCaMoney(item).value,
            getParticipationMoney(item).value,
            mapDeals(item),
            getOrderMoney(item).value,
            item.agreementNumber ?: "",
            OperationSourceType.UNKNOWN,
            BigDecimal.ZERO,
            null,
            instrument,
            imageUrlResolver.resolve(item.companyLogoUrlSmall ?: ""),
            imageUrlResolver.resolve(item.companyLogoUrl ?: ""),
            account,
            null,
            null,
            null,
            null,
            null,
            item.comment,
            false,
            melteNorOperation,
            item.isin,
            item.denominationCurrency
         )
      }
   }

   /**
    * Only an EXECUTED corporate status yields a deal; every other status, including unrecognised
    * ones, gives an empty list.
    */
   private fun mapDeals(item: OperationHistoryItem): List<DealShortInfo> {
      return when (CorpOperationStatus.fromGeneralStatus(item.generalStatus)) {
         CorpOperationStatus.EXECUTED -> {
            val currencyMoney: Money = getOrderMoney(item)
            val orderMoney: Money = getOrderMoney(item)
            // toInt on the Long quantity keeps only the low 32 bits, so values beyond Int range
            // wrap.
            val quantity: Int? = item.orderQuantity?.toInt()
            val orderDate = DateParser.parse(item.orderDate ?: "")
            // A missing or unparseable orderDate falls back to epoch second 0, so the deal always
            // has a non-null Instant.
            val epochSecond: Long = orderDate?.toEpochSecond(ZoneOffset.UTC) ?: 0L
            listOf(
               DealShortInfo(
                  currencyMoney.currency,
                  orderMoney.value,
                  quantity,
                  Instant.ofEpochSecond(epochSecond)
               )
            )
         }
         else -> emptyList()
      }
   }

   /**
    * The raw status string is resolved to a CorpOperationStatus first, and that status is then
    * translated to the history status.
    */
   private fun mapStatus(status: String?): OperationHistoryItem.Status {
      return toHistoryStatus(CorpOperationStatus.fromGeneralStatus(status))
   }

   private fun mapType(caOrderType: String?): OperationHistoryItem.Type {
      // Corporate action types are matched by their position in CorpActionType.
      return when (CorpActionType.fromOrderType(caOrderType ?: "").ordinal) {
         // Ordinal 1 maps to DEPOSITORY_BIDS and 2 to DEPOSITORY_TEND; ordinal 0 and any higher
         // one give UNKNOWN, and reordering CorpActionType constants would change this mapping.
         1 -> OperationHistoryItem.Type.DEPOSITORY_BIDS
         2 -> OperationHistoryItem.Type.DEPOSITORY_TEND
         else -> OperationHistoryItem.Type.UNKNOWN
      }
   }
}
