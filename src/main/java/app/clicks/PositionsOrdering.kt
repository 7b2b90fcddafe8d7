package app.clicks

import share.app.entity.AccountPositions

/**
 * Позиции по счетам в порядке рынков (фондовый, срочный, валютный, ...); порядок внутри рынка сохраняется
 */
fun List<AccountPositions>.sortedPositions(): List<AccountPositions> =
    sortedBy { it.account.marketType.ordinal }

/**
 * Позиции по счетам в порядке выбора счета по умолчанию
 */
fun List<AccountPositions>.orderedForSelection(): List<AccountPositions> = sortedPositions()
