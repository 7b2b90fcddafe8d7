/*
 * Base class for filter dialog targets that adds an optional market scope to FragmentDialog and
 * includes it in equality and hashing.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import androidx.fragment.app.DialogFragment

import inv.convey.screen.FragmentDialog

import kotlin.reflect.KClass

import ru.melrano.sberinvestor.market.di.MarketScopeType

abstract class FilterDialogScreen(
    fragmentClass: KClass<out DialogFragment>,
    val marketScopeType: MarketScopeType?
) : FragmentDialog(fragmentClass) {
    /**
     * Two screens are equal only when they are the same concrete class, pass the superclass check
     * and hold the same scope. Two null scopes match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FilterDialogScreen

        return marketScopeType == other.marketScopeType
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Uses the usual 31-multiplier combine, and a null scope adds 0.
        result = 31 * result + (marketScopeType?.hashCode() ?: 0)
        return result
    }
}
