package ru.melrano.sberinvestor.market.presentation.trade

import kotlin.comparisons.compareValues
import share.app.entity.AccountPositions as AccountPositions2

// Orders accounts from the most recently created to the oldest.
class ValueComparator : Comparator<AccountPositions2> {
    override fun compare(o: AccountPositions2, o1: AccountPositions2): Int {
        // Swapped arguments give descending order by timeCreated; compareValues puts a null first
        // in ascending order, so a null timeCreated sorts last here.
        return compareValues(o1.account.timeCreated, o.account.timeCreated)
    }
}
