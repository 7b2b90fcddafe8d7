package listutils

import app.clicks.sortedPositions
import share.app.entity.AccountPositions

/**
 * Позиции по счетам без повторов, в порядке рынков
 */
fun List<AccountPositions>.normalized(): List<AccountPositions> = distinct().sortedPositions()
