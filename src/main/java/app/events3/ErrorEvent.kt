/*
 * Pairs an error to show with the callback for its click.
 */
package app.events3

import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO

data class ErrorEvent(
    val error: ErrorVO,
    @JvmField
    val onClick: () -> Unit
)
