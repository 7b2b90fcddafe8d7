/*
 * Serves agreement and account data for the non-trade screens and passes money transfers and
 * withdrawals to the payment gateway. The two position methods re-wrap repository results and can
 * drop FORTS accounts. getAgreements turns each portfolio snapshot into BririTiaAgreement items,
 * using buildGroups, calculateTotal and buildCurrencyAmounts in that order for every agreement.
 * The transfer and withdrawal methods add no logic and return or throw whatever the gateway
 * produces.
 */
package inv.feature.nontrade.impl.domain.interactor

import android.accounts.NetworkErrorException
import feature.agreements.domain.AgreementsInteractor
import inv.feature.nontrade.impl.presentation.delegates.agreement.model.AgreementType
import inv.feature.nontrade.impl.presentation.utils.isAvailableForAgreement
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.entity.account.Account
import inv.util.format.Money
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import decimals.isNonZero
import app.money2.rubCurrency
import app.briritia.flags.AccountFlags
import app.portfolio.positions.AgreementPositionsFull
import app.portfolio.positions2.PositionsRepository
import app.portfolio.slices.GlobalAssets
import briritia.BririTiaAccount
import briritia.BririTiaAgreement
import payment2.PaymentGateway
import share.app.entity.AccountPositions
import share.app.entity.AgreementPositions
import user.agreements.AccountsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.math.BigDecimal
import java.net.UnknownServiceException
import java.util.Currency

/**
 * currencyProvider is read only by isAvailableForAgreement, which decides which account currencies
 * count toward totals and currency amounts.
 */
internal class AccountsBririTiaInteractorImpl(
    private val accountsRepository: AccountsRepository,
    private val agreementsSource: PositionsRepository,
    private val transferService: PaymentGateway,
    private val connectionInteractor: ConnectionInteractor,
    private val currencyProvider: AccountFlags
) : AgreementsInteractor {

    override fun getAgreementPositions(
        agreementNumber: String,
        excludeForts: Boolean
    ): Flow<InvestorResult<AgreementPositions>> {
        // Each result keeps its state. Loading keeps any cached data, filtered the same way, or
        // stays empty when there is none. Error passes through untouched. Success keeps its code
        // and gets filtered positions under the requested agreement number.
        return accountsRepository.getAgreementPositions(agreementNumber).map { result ->
            when (result) {
                is InvestorResult.Loading -> InvestorResult.Loading(result.data?.let {
                    AgreementPositions(
                        agreementNumber,
                        filterPositions(it, excludeForts)
                    )
                })
                is InvestorResult.Error -> result
                is InvestorResult.Success -> InvestorResult.Success(
                    result.code,
                    AgreementPositions(
                        agreementNumber,
                        filterPositions(result.data, excludeForts)
                    )
                )
            }
        }
    }

    override fun getAgreementsPositions(excludeForts: Boolean): Flow<InvestorResult<List<AgreementPositionsFull>>> {
        // The agreement itself is copied as is. Only accountPositions inside each
        // AgreementPositionsFull is replaced by its filtered list, so the other fields of
        // agreementPositions survive the copy.
        return accountsRepository.getFullAgreementsPositions(true).map { result ->
            when (result) {
                is InvestorResult.Loading -> InvestorResult.Loading(result.data?.map { positions ->
                    AgreementPositionsFull(
                        agreement = positions.agreement,
                        agreementPositions = positions.agreementPositions.copy(accountPositions = filterPositions(positions.agreementPositions.accountPositions, excludeForts))
                    )
                })
                is InvestorResult.Error -> result
                is InvestorResult.Success -> InvestorResult.Success(
                    code = result.code,
                    data = result.data.map { positions ->
                        AgreementPositionsFull(
                            agreement = positions.agreement,
                            agreementPositions = positions.agreementPositions.copy(accountPositions = filterPositions(positions.agreementPositions.accountPositions, excludeForts))
                        )
                    }
                )
            }
        }
    }

    override fun getAgreements(agreementType: AgreementType): Flow<Result<List<BririTiaAgreement>>> =
        flow {
            // The connection status is read once, when a collector starts the flow. A connection
            // lost later is not noticed here, and only the repository flow can report it.
            if (connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE) {
                // Every snapshot from observePositions is forwarded, so the whole agreement list
                // is rebuilt on each update. mapCatching turns an exception thrown while building
                // into a failed Result instead of ending the flow.
                emitAll(
                    agreementsSource.observePositions(null).map { result ->
                        result.mapCatching { agreementsBalance ->
                            agreementsBalance.agreements.mapNotNull { agreement ->
                                val accounts = buildGroups(
                                    agreement = agreement,
                                    agreementsBalance = agreementsBalance,
                                    shouldExcludeForts = agreementType != AgreementType.TOP_UP
                                )
                                // Both values are built from the already filtered accounts, so
                                // excluded FORTS and UNKNOWN accounts never add currencies to
                                // them.
                                val total = calculateTotal(agreement, agreementsBalance, accounts, agreementType)
                                val currencies = buildCurrencyAmounts(agreement, agreementsBalance, accounts, agreementType)
                                // Agreements without any suitable account are skipped
                                if (accounts.isEmpty()) return@mapNotNull null
                                // isIis and isForts look at all of the agreement's accounts, not
                                // the filtered list. isForts can therefore be true even when the
                                // FORTS accounts were dropped for this agreement type.
                                val isIis = agreement.accounts.any { it.isIIS }
                                val isForts = agreement.accounts.any { it.marketType == MarketType.FORTS }
                                BririTiaAgreement(
                                    agreement.name,
                                    agreement.number,
                                    isScp = agreement.isScp,
                                    isIis = isIis,
                                    isForts,
                                    total,
                                    accounts = if (agreement.isScp && agreementType != AgreementType.TOP_UP) {
                                        // An SCP agreement outside TOP_UP shows only its
                                        // top-priority account. first() cannot throw because empty
                                        // lists were skipped just above.
                                        listOf(accounts.first())
                                    } else {
                                        accounts
                                    },
                                    currencies
                                )
                            }
                        }
                    }
                )
            } else {
                // Without internet the flow emits exactly one failure and completes without
                // touching the repository.
                emit(Result.failure(NetworkErrorException()))
            }
        }

    override suspend fun transfer(
        from: Account,
        to: Account,
        amount: BigDecimal,
        payCommission: Boolean,
        comment: String,
        email: String,
        trackingId: String
    ): InvestorResult<String> {
        // The gateway's InvestorResult is returned unchanged, including its error states.
        return transferService.submitAccountTransfer(
            from,
            to,
            amount,
            payCommission,
            comment,
            email,
            trackingId
        )
    }

    /**
     * Unlike transfer, failures come out as exceptions rather than as a result type. The
     * annotation declares them for Java callers.
     */
    @Throws(NetworkErrorException::class, UnknownServiceException::class)
    override suspend fun transferBetween(
        from: BririTiaAccount,
        to: BririTiaAccount,
        amount: BigDecimal,
        payCommission: Boolean,
        comment: String,
        email: String,
        trackingId: String
    ): String =
        transferService.submitPayment(
            from,
            to,
            amount,
            payCommission,
            comment,
            email,
            trackingId
        )

    /**
     * Only the account id reaches the gateway; the rest of the Account is not used.
     */
    override suspend fun withdraw(
        account: Account,
        amount: BigDecimal,
        payCommission: Boolean,
        comment: String,
        email: String,
        trackingId: String
    ): InvestorResult<String> =
        transferService.submitRemittance(
            account.id,
            amount,
            payCommission,
            comment,
            email,
            trackingId
        )

    /**
     * This overload takes a BririTiaAccount and, like transferBetween, reports failures by
     * throwing the declared exceptions.
     */
    @Throws(NetworkErrorException::class, UnknownServiceException::class)
    override suspend fun withdraw(
        from: BririTiaAccount,
        amount: BigDecimal,
        payCommission: Boolean,
        comment: String,
        email: String,
        trackingId: String
    ): String =
        transferService.submitWithdrawal(
            from,
            amount,
            payCommission,
            comment,
            email,
            trackingId
        )

    @Suppress("SameParameterValue")
    private fun filterPositions(
        accountPositions: List<AccountPositions>,
        shouldExcludeForts: Boolean
    ): ArrayList<AccountPositions> {
        // Input order is kept and a fresh list is always returned, even when it is empty. Example:
        // market types [FOND, FORTS, FX] with exclusion on give [FOND, FX]; with exclusion off,
        // all three stay.
        return arrayListOf<AccountPositions>().apply {
            for (positions in accountPositions) {
                if (!(
                           shouldExcludeForts && (positions.account.marketType == MarketType.FORTS)
                            )
                ) add(positions)
            }
        }
    }

    /**
     * Accounts are sorted FOND, FX, OTC. Any type not in marketPriority, such as FORTS, gets
     * Int.MAX_VALUE and sorts last. sortedBy is stable, so accounts with the same type keep their
     * original order.
     */
    private fun buildGroups(
        agreement: Agreement,
        agreementsBalance: GlobalAssets,
        shouldExcludeForts: Boolean
    ): List<BririTiaAccount> {
        return agreement.accounts
            .filterNot { account ->
                when (account.marketType) {
                    MarketType.FORTS -> shouldExcludeForts
                    // UNKNOWN accounts are dropped for every agreement type, so their entry in
                    // marketPriority never affects sorting.
                    MarketType.UNKNOWN -> true
                    else -> false
                }
            }
            .map { account ->
                BririTiaAccount(
                    id = account.id,
                    marketType = account.marketType,
                    name = account.name,
                    agreement.isScp,
                    currencies = account.currency.map(Currency::getInstance),
                    positions = agreementsBalance.positions.filter {
                        // Positions are matched to the account by its name, not by its id.
                        it.account == account.name
                    }.filter {
                        // When FORTS is excluded, every position matched by name is kept whatever
                        // its market type. When it is not excluded (TOP_UP), only positions of the
                        // account's own market type are kept.
                        shouldExcludeForts || it.marketType == account.marketType
                    }
                )
            }
            .sortedBy { marketPriority.indexOf(it.marketType).takeIf { it != -1 } ?: Int.MAX_VALUE }
    }

    /**
     * Outside the slice balance, each distinct available currency adds openedCount × exchange
     * rate, and a currency missing either value adds nothing. Example: USD with 10 opened at rate
     * 90 gives 900, EUR with 5 opened and no rate is skipped, so the total is 900 RUB. With no
     * usable currency the total is 0 RUB.
     */
    private fun calculateTotal(
        agreement: Agreement,
        agreementsBalance: GlobalAssets,
        accounts: List<BririTiaAccount>,
        agreementType: AgreementType
    ): Money {
        // The agreement slice's own balance wins, in whatever currency it carries.
        val balance = agreementsBalance.getAgreementSlice(agreement.number)?.balance
        if (balance != null) {
            return Money(balance.value, balance.currency.currencyCode)
        }
        // Without a known balance the total is the sum of the available currencies converted by exchange rate
        return Money(
            accounts
                .flatMap { it.currencies }
                .filter { it.isAvailableForAgreement(currencyProvider, agreementType) }
                .toSet()
                .map { currency ->
                    agreementsBalance
                        .getAgreementSlice(agreement.number)
                        ?.getCurrencyInfo(currency) ?.openedCount to agreementsBalance.exchangeRates[currency]
                }
                .mapNotNull { (count, course) -> count?.multiply(course ?: return@mapNotNull null) }
                .fold(BigDecimal.valueOf(0)) { acc, count -> acc + count },
            rubCurrency.currencyCode
        )
    }

    private fun buildCurrencyAmounts(
        agreement: Agreement,
        agreementsBalance: GlobalAssets,
        accounts: List<BririTiaAccount>,
        agreementType: AgreementType
    ): Map<Money, Boolean> {
        // The key is each available currency's opened amount, or zero when it is unknown. The flag
        // is true only when that currency has no exchange rate and a nonzero amount, which are
        // exactly the amounts calculateTotal's fallback leaves out. Example: USD 10 with no rate
        // maps to true, and RUB 0 maps to false. Keys differ by currency, so associate overwrites
        // no entry.
        return accounts
            .flatMap { it.currencies }
            .toSet()
            .filter { currency ->
                currency.isAvailableForAgreement(currencyProvider, agreementType)
            }
            .map { currency ->
                agreementsBalance
                    .getAgreementSlice(agreement.number)
                    ?.getCurrencyInfo(currency)
                    ?.openedCount to currency
            }
            .associate { (count, currencyCode) ->
                Money(
                    value = count ?: BigDecimal.ZERO,
                    currency = currencyCode.currencyCode
                ) to ((agreementsBalance.exchangeRates[currencyCode] == null) && (count != null && count.isNonZero()))
            }
    }

    private companion object {

        /**
         * This order decides which account comes first in buildGroups, and so which single account
         * an SCP agreement shows.
         */
        private val marketPriority = listOf(
            MarketType.FOND,
            MarketType.FX,
            MarketType.OTC,
            MarketType.UNKNOWN
        )
    }
}
