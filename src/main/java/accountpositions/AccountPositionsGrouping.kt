package accountpositions

import share.app.entity.AccountPositions

/**
 * One account's positions per agreement, in the order the agreements first appear: the first
 * account listed under each agreement number stands for its group.
 */
fun List<AccountPositions>.groupByAgreement(): List<AccountPositions> =
    groupBy { it.account.agreementNumber }.map { it.value.first() }
