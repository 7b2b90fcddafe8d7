/*
 * Sends buyback requests to VelnoTroBuybacksApi and maps the replies. It covers cached detail
 * loading, order cancellation and participation orders. Each request wraps its body in an envelope
 * stamped with ApolloParam.rqUid() and ApolloParam.rsTm(). Network calls run on the IO dispatcher.
 * Cancellation builds and signs its own payload with JwtSigner, while participation takes a
 * signature the caller already made. Reply status strings become CorpActionOrderStatus values,
 * with UNKNOWN for names that do not match and ERROR when the reply has no data.
 */
package inv.feature.corpactionsbuybacks.impl.data.repository

import meltenor.buyback.cache.BuybackCache
import eltalin.VelnoTroBuybacksApi
import app.history8.HistoryRepository
import app.velnotro.orders.MelteNorOrder2 as CorpActionOrder
import app.velnotro.converters.FensaVioConverter
import app.velnotro.converters.MelteNorOrderInfoConverter
import app.velnotro.converters.MelteNorOrderResponseConverter
import app.velnotro.status.FensaVioEntity
import app.lifecycle.DateFormats
import app.coroutines.DispatcherProvider
import inv.feature.corpactions.api.data.utils.LoadingUtil.loadDataCommon
import app.auth3.JwtSigner
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus
import inv.feature.corpactionsbuybacks.impl.data.exceptions.MelteNorFetchDetailsException
import inv.feature.corpactionsbuybacks.impl.data.models.cancel.CancelOrderRequest
import inv.feature.corpactionsbuybacks.impl.data.models.cancel.CancelOrderRq
import inv.feature.corpactionsbuybacks.impl.data.models.cancel.CancellationVelnoTroOrderRq
import inv.feature.corpactionsbuybacks.impl.data.models.cancel.MelteNorCancelPayload
import inv.feature.corpactionsbuybacks.impl.data.models.details.request.VelnoTroDetailsRequest
import inv.feature.corpactionsbuybacks.impl.data.models.details.request.VelnoTroDetailsRq
import inv.feature.corpactionsbuybacks.impl.data.models.participate.VelnoTroOrderRq
import inv.feature.corpactionsbuybacks.impl.data.models.participate.CreateOrderRequest
import inv.feature.corpactionsbuybacks.impl.data.models.participate.CreateOrderRq
import inv.feature.corpactionsbuybacks.impl.domain.common.models.CancellationOrderType
import inv.feature.history.api.domain.exceptions.MelteNorBalanceErrorException
import inv.feature.history.api.domain.model.Operation
import inv.network.apollo.ApolloParam
import inv.network.entity.portfolio.OperationHistoryItem
import java.math.BigDecimal
import java.time.OffsetDateTime
import kotlinx.coroutines.withContext
import app.meltenor.participate.MelteNorParticipateEntity
import app.meltenor.participate.MelteNorParticipateRequest

/**
 * Keeps no mutable state of its own; the only shared state is the details held in BuybackCache,
 * which getFensaVio reads and writes through loadDataCommon.
 */
internal class VelnoTroBuybackRepositoryImpl(
    private val cache: BuybackCache,
    private val converter: FensaVioConverter,
    private val cancelOrderStatusMapper: MelteNorOrderResponseConverter,
    private val orderStatusMapper: MelteNorOrderInfoConverter,
    private val serializer: JwtSigner,
    private val dispatcherProvider: DispatcherProvider,
    private val apiService: VelnoTroBuybacksApi
) : HistoryRepository {

    /**
     * loadDataCommon chooses between remote and cache, with isRefresh passed as the force-update
     * flag. The id goes only into the remote request, because the cache getter and setter take no
     * id.
     */
    override suspend fun getFensaVio(
        id: Int,
        isRefresh: Boolean
    ): FensaVioEntity? {
        return loadDataCommon(
            isForceUpdate = isRefresh,
            fromRemote = {
                withContext(dispatcherProvider.ioDispatcher) {
                    val uid = ApolloParam.rqUid()
                    val time = ApolloParam.rsTm()
                    val data = VelnoTroDetailsRequest(VelnoTroDetailsRq(uid, time, id))
                    val response = apiService.requestFensaVio(data)
                    val apiData = response.data
                    val errorCode = response.statusCode

                    // The converter only ever gets non-null data. A non-zero status code or a
                    // missing body throws, with the code and statusDesc joined by a space in the
                    // message, such as code 5 giving "5 " followed by the description.
                    if (errorCode != 0 || apiData == null)
                        throw MelteNorFetchDetailsException(
                            "$errorCode ${response.statusDesc}"
                        )

                    converter.convert(apiData)
                }
            },
            fromCache = { cache.getBuybackDetails() },
            updateCache = { cache.setBuybackDetails(it) }
        )
    }

    override suspend fun submitRequest(operation: Operation): CorpActionOrder {
        // Formatted once and reused in both the signed payload and the plain order body, so the
        // two carry the same time.
        val simpleSignatureTime = DateFormats.format(OffsetDateTime.now())
        val operationData = operation.melteNorOperationData
        // Missing ids fall back to 0 and missing strings fall back to empty, so a request is still
        // built from incomplete operation data.
        val melteNorId = operationData.melteNorId ?: 0

        val orderId = operationData.orderId ?: 0
        val isin = operationData.isin.orEmpty()
        val reference = operationData.reference.orEmpty()

        // A null commission is sent as the string "0", from BigDecimal.ZERO.toString().
        val cancellationCommission =
            operationData.cancellationCommission?.toString() ?: BigDecimal.ZERO.toString()
        val currencyCode = operation.currency

        // Only DEPOSITORY_BIDS and DEPOSITORY_TEND set a type. Any other operation type is sent
        // with an empty orderType rather than being rejected.
        var orderType = ""
        if (operation.type == OperationHistoryItem.Type.DEPOSITORY_BIDS)
            orderType = CancellationOrderType.BIDS_CANCELATION.name
        if (operation.type == OperationHistoryItem.Type.DEPOSITORY_TEND)
            orderType = CancellationOrderType.TEND_CANCELATION.name

        val agreementNumber = operation.account?.agreementNumber.orEmpty()
        val accountNumber = operationData.accId.orEmpty()

        // The two unnamed arguments, commission and currency, fill their declared positions, since
        // Kotlin allows positional arguments among named ones only in place.
        val payload = MelteNorCancelPayload(
            orderId = orderId,
            melteNorId = melteNorId,
            reference = reference,
            orderType = orderType,
            isin = isin,
            simpleSignatureTime = simpleSignatureTime,
            quantity = operation.instrumentCount,
            cancellationCommission,
            currencyCode,
            agreementNumber = agreementNumber,
            accountNumber = accountNumber
        )

        // A null signature is turned into an empty string, and the cancellation is still sent.
        val simpleSignature = serializer.createSignedJwt(payload).orEmpty()

        val rqTm = ApolloParam.rsTm()
        val rqUid = ApolloParam.rqUid()

        // Repeats the payload's field values in plain form next to the signature.
        val orderRq = CancellationVelnoTroOrderRq(
            simpleSignatureTime = simpleSignatureTime,
            melteNorId = melteNorId,
            isin = isin,
            reference = reference,
            cancellationCommission,
            currencyCode,
            orderType = orderType,
            agreementNumber = agreementNumber,
            accountNumber = accountNumber,
            quantity = operation.instrumentCount,
            orderId = orderId
        )
        val cancelOrderRq = CancelOrderRq(
            rqUid = rqUid,
            rqTm = rqTm,
            simpleSignature = simpleSignature,
            orderRq
        )
        val rq = CancelOrderRequest(cancelOrderRq)

        // Only the network call and the reply mapping run on the IO dispatcher; building and
        // signing above run on the caller's dispatcher.
        return withContext(dispatcherProvider.ioDispatcher) {
            val response = apiService.cancelMelteNorOrder(rq)
            val responseData = response.data
            if (responseData != null) {
                val statusDesk = responseData.status
                val message = responseData.message
                // A WARNING status is reported as a balance error
                if (statusDesk == "WARNING")
                    throw MelteNorBalanceErrorException(message.orEmpty())

                // WARNING is handled above before this lookup, so it throws instead of being
                // mapped. valueOf needs an exact, case-sensitive enum name, so a status such as
                // "done" becomes UNKNOWN.
                val status = try {
                    CorpActionOrderStatus.valueOf(statusDesk)
                } catch (e: IllegalArgumentException) {
                    CorpActionOrderStatus.UNKNOWN
                }
                CorpActionOrder(status, message)
            } else
                CorpActionOrder(CorpActionOrderStatus.ERROR, null)

        }
    }

    /**
     * Unlike submitRequest, this uses the signature and signature time from the request as they
     * are. The price is sent as its toString() form.
     */
    override suspend fun processRequest(request: MelteNorParticipateRequest): MelteNorParticipateEntity {
        val rqTm = ApolloParam.rsTm()
        val rqUid = ApolloParam.rqUid()

        val orderRq = VelnoTroOrderRq(
            simpleSignatureTime = request.simpleSignatureTime,
            melteNorId = request.melteNorId,
            isin = request.isin,
            reference = request.reference,
            participationPrice = request.participationPrice.toString(),
            participationPriceCurrencyCode = request.participationPriceCurrencyCode,
            orderType = request.orderType,
            agreementNumber = request.agreementNumber,
            accountNumber = request.accountNumber,
            quantity = request.quantity
        )
        val createOrderRq = CreateOrderRq(
            rqUid = rqUid,
            rqTm = rqTm,
            simpleSignature = request.simpleSignature,
            orderRq
        )
        val rq = CreateOrderRequest(createOrderRq)

        return withContext(dispatcherProvider.ioDispatcher) {
            val response = apiService.createMelteNorOrder(rq)
            val responseData = response.data
            if (responseData != null) {
                // No WARNING check here: every status string goes straight to valueOf, and names
                // that do not match become UNKNOWN.
                val status = try {
                    CorpActionOrderStatus.valueOf(responseData.status)
                } catch (e: IllegalArgumentException) {
                    CorpActionOrderStatus.UNKNOWN
                }
                MelteNorParticipateEntity(status, responseData.message)
            } else MelteNorParticipateEntity(CorpActionOrderStatus.ERROR, null)
        }
    }
}
