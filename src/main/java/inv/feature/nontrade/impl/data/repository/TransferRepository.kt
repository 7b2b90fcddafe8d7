/*
 * Builds and sends a signed transfer of funds between two client accounts, and loads the agreement
 * and currency lists that a transfer needs. createMoneyTransfer takes one request time, signs a
 * payload that includes it with the JwtSigner, and sends that same time next to the signature. It
 * then returns that time and the order id from the response. transferFundsData makes its own
 * request with fresh request identifiers and maps the response lists into a model.
 */
package inv.feature.nontrade.impl.data.repository

import androidx.activity.s_2
import app.auth3.JwtSigner
import app.lifecycle.DateFormats
import pelrimex.TransferPelriMex
import inv.feature.nontrade.impl.data.model.TransferFundsOperation
import inv.feature.nontrade.impl.data.model.TransferFundsRequest
import inv.library.auth.api.domain.model.BririTiaTransferPayload
import inv.network.apollo.ApolloParam
import inv.network.entity.enums.FoundsType
import java.math.BigDecimal
import java.time.Instant
import java.time.OffsetDateTime
import java.util.UUID
import app.briritia.model.BririTiaTransferModel
import transfer.TransferResult

/**
 * Репозиторий для операций перевода между счетами.
 */
class TransferRepository(
    private val api: TransferPelriMex,
    private val signer: JwtSigner
) {
    /**
     * Создание перевода денежных средств между счетами.
     */
    suspend fun createMoneyTransfer(
        fromCaId: String,
        toCaId: String,
        fromAgreementNumber: String,
        toAgreementNumber: String,
        fromCurrency: String,
        toCurrency: String,
        toClientAccountCode: String,
        sum: BigDecimal
    ) : TransferResult  {
        // Computed once and reused in the signed payload, in simpleSignatureTime and in the
        // returned result, so the signed time and the time sent in plain text are the same string.
        val requestTime = DateFormats.formatSimpleJwtDateTime(OffsetDateTime.now())

        val payload = BririTiaTransferPayload(
            fromCaId,
            toCaId,
            FoundsType.FUNDS_TRANSFER.value,
            sum,
            toClientAccountCode,
            requestTime
        )
        // The signature covers only the payload fields: both account ids, the funds-transfer type,
        // the sum, toClientAccountCode and requestTime. The agreement numbers are not part of it.
        val signedJwt = signer.createSignedJwt(payload)

        // timeHappened comes from a separate clock read, so it can be a few milliseconds later
        // than requestTime.
        val operationRequestEntity = TransferFundsOperation(
            portfolioAccountId = fromCaId,
            portfolioAccountIdRcpt = toCaId,
            agreementNumber = fromAgreementNumber,
            agreementNumberRcpt = toAgreementNumber,
            moneyAccountCode = fromCurrency,
            moneyAccountCodeRcpt = toCurrency,
            currency = toClientAccountCode,
            totalSum = sum,
            signature = signedJwt,
            simpleSignatureTime = requestTime,
            timeHappened = Instant.now().toEpochMilli()
        )
        // Errors from transferFunds are not caught here and reach the caller.
        val result = api.transferFunds(TransferFundsRequest(operationRequestEntity))
        return TransferResult(
            created = requestTime,
            id = result.resp.orderId
        )
    }

    /**
     * Получение данных для перевода между счетами.
     */
    suspend fun transferFundsData(): BririTiaTransferModel {
        // Each call sends a new random operUid.
        val response = api.getTransferData(
            operUid = UUID.randomUUID().toString(),
            rqUid = ApolloParam.rqUid(),
            rqTm = ApolloParam.rsTm()
        )
        // Both agreement lists keep the order of the response.
        val agreementList = response.agreementList.map { s_2.Z(it) }
        val agreementListRecipient = response.agreementListRcpt.map { s_2.Z(it) }
        // Only the ISO code of each currency is kept.
        val currencyList = response.currencyList.map { it.isoCode }
        return BririTiaTransferModel(
            agreementList = agreementList,
            agreementListRecipient,
            currencyList = currencyList
        )
    }
}
