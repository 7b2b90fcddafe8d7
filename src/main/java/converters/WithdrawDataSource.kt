package converters

import app.briritia.model.BririTiaAccountModel
import app.briritia.model.BririTiaAgreementModel
import agreement.toBririTiaAgreementType
import inv.feature.briritia.impl.data.model.withdraw.BririTiaWithdrawAgreement
import inv.feature.nontrade.impl.data.util.LocalDateTimeAdapter
import inv.feature.nontrade.impl.domain.model.NonTradeAccountType
import java.util.Currency

/**
 * Turns an agreement of the withdrawal response into the agreement model of the money operations:
 * a missing base number or name becomes empty, a money account's missing portfolio id too, and its
 * money account code becomes its account type. The dates are parsed as the agreement adapter does.
 */
class WithdrawDataSource {

    internal fun convert(agreement: BririTiaWithdrawAgreement): BririTiaAgreementModel = BririTiaAgreementModel(
        agreement.agreementNumber,
        agreement.agreementBaseNumber.orEmpty(),
        agreement.agreementType.toBririTiaAgreementType(),
        agreement.agreementName.orEmpty(),
        LocalDateTimeAdapter.fromJson(agreement.timeCreated),
        agreement.scpDate?.let { LocalDateTimeAdapter.fromJson(it) },
        agreement.tradingMoneyAccounts.map { account ->
            BririTiaAccountModel(
                account.portfolioAccountId.orEmpty(),
                NonTradeAccountType(account.moneyAccountCode.orEmpty()),
                Currency.getInstance(account.currency),
                account.freeSum,
                account.blockSum,
            )
        },
    )
}
