/*
 * Fetches the data for a withdrawal, asks the backend for the tax on a withdrawal, and places a
 * withdrawal order, running each call on the IO dispatcher. fetchAccountInfo stops early when the
 * connection is not available. It then drops agreements whose type maps to UNKNOWN and converts
 * the rest through WithdrawDataSource. calculateCommission and placeOrder skip the connectivity
 * check, and any errors from the api reach the caller. Both of them can return null.
 */
package inv.feature.nontrade.impl.data.repository.withdraw

import agreement.toBririTiaAgreementType
import android.accounts.NetworkErrorException
import mapper.Mapper
import converters.WithdrawDataSource
import app.coroutines.DispatcherProvider
import pelrimex.WithdrawApi
import inv.feature.nontrade.impl.data.model.WithdrawCalculateTaxRequest
import inv.feature.nontrade.impl.data.model.WithdrawFundsOperation
import inv.feature.nontrade.impl.data.model.WithdrawFundsRequest
import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.apollo.ApolloParam
import inv.network.entity.enums.FoundsType
import java.math.BigDecimal
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.withContext
import app.briritia.model.BririTiaTaxModel
import orders.OrderService
import briritia.withdraw.BririTiaWithdrawCurrencyModel
import briritia.withdraw.BririTiaWithdrawModel

/**
 * Репозиторий для работы с выводом средств.
 */
internal class BririTiaWithdrawRepositoryImpl(
    private val api: WithdrawApi,
    private val connectionInteractor: ConnectionInteractor,
    private val converter: WithdrawDataSource,
    private val mapper: WithdrawApi,
    private val dispatcher : DispatcherProvider
) : OrderService {

    override suspend fun fetchAccountInfo(
    ): BririTiaWithdrawModel = withContext(dispatcher.getIoDispatcher()) {
        // Any status other than AVAILABLE aborts with NetworkErrorException before a request is
        // sent.
        if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
            throw NetworkErrorException()
        }

        // Each call sends a new random operUid.
        val response = api.getWithdrawals(
            operUid = UUID.randomUUID().toString(),
            rqUid = ApolloParam.rqUid(),
            rqTm = ApolloParam.rsTm()
        )

        // Every currency is kept, with its three flags and in response order. Agreements, by
        // contrast, are filtered.
        val currencies = response.currencyList.map {
            BririTiaWithdrawCurrencyModel(it.isoCode, it.outFlg, it.transferFlg, it.tradeFlg)
        }

        // Agreements of an unrecognized type are skipped
        val agreements = response.agreementList
            .filter {
                // For example, if three agreements come back and one has a type that maps to
                // UNKNOWN, the model holds only the other two, in their original order.
                it.agreementType.toBririTiaAgreementType() != NonTradeAgreementType.UNKNOWN
            }
            .map { agreement ->
                converter.convert(agreement)
            }

        BririTiaWithdrawModel(
            currencyList = currencies,
            agreementList = agreements
        )
    }

    override suspend fun calculateCommission(
        taxModel: BririTiaTaxModel
    ): BigDecimal? = withContext(dispatcher.getIoDispatcher()) {
        // The fields of taxModel are copied one to one into the request.
        val request = WithdrawCalculateTaxRequest(
            sum = taxModel.sum,
            currencyBrief = taxModel.currency,
            agreementNumber = taxModel.agreementNumber,
            agreementType = taxModel.agreementType
        )

        // sumTaxRub is returned as is, so the result is null whenever the response carries no tax
        // value.
        api.calculateTax(request).sumTaxRub
    }

    override suspend fun placeOrder(
        portfolioAccountId: String,
        amount: BigDecimal,
        isAll: Boolean,
        currency: String,
        agreementNumber: String,
        moneyAccountCode: String,
        signature: String,
        comment: String
    ): String? = withContext(dispatcher.getIoDispatcher()) {
        // Every order placed here has the FUNDS_OUTPUT type.
        val fundsType = FoundsType.FUNDS_OUTPUT.value
        val currentTimeMillis = Instant.now().toEpochMilli()
        // The signature is passed through exactly as the caller gave it. isAll goes into
        // fundsOutputAll alongside the explicit amount.
        val operation = WithdrawFundsOperation(
            portfolioAccountId = portfolioAccountId,
            currency = currency,
            agreementNumber = agreementNumber,
            moneyAccountCode = moneyAccountCode,
            totalSum = amount,
            fundsOutputAll = isAll,
            signature = signature,
            simpleSignatureTime = comment,
            timeHappened = currentTimeMillis,
            type = fundsType
        )

        val request = WithdrawFundsRequest(operation)
        val response = api.withdrawFunds(request)
        // Returns null instead of throwing when the response has no resp.
        response.resp?.orderId
    }
}
