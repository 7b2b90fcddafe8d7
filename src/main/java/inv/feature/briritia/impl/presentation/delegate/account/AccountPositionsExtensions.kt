package inv.feature.briritia.impl.presentation.delegate.account

import app.portfolio.positions.AgreementPositionsFull
import inv.network.entity.account.Account
import inv.network.entity.agreement.Agreement
import share.app.entity.AgreementPositions

/**
 * Позиции договора
 */
internal val AgreementPositionsFull.positions: AgreementPositions
    get() = agreementPositions

internal fun Account.isIss(): Boolean = isIss

internal fun Agreement.isScp(): Boolean = isScp

/**
 * Обычный (не ИИС) договор: ни один его счет не является ИИС
 */
internal fun AgreementPositions.isCommon(): Boolean = accountPositions.none { it.account.isIss }

/**
 * Позиции счетов договора
 */
internal val AgreementPositions.accounts: List<share.app.entity.AccountPositions>
    get() = accountPositions

/**
 * Позиции выбранного счета, под именем, которое читают экраны операций
 */
internal val BaseAccountsDelegate.selectedAccountLiveEvent
    get() = selectedAccountPositionsLiveData
