package inv.feature.profile.impl.presentation.model

import inv.network.entity.agreement.Agreement
import inv.util.format.Money
import java.io.Serializable
import share.app.entity.AccountPositions

/**
 * Serializable, so every field type, including Agreement, AccountPositions and Money, must also be
 * Serializable for serialization to succeed.
 */
data class AgreementWithPosition(
    val agreement: Agreement,
    val accounts: List<AccountPositions>?,
    val balances: Money?,
    /** Marks the agreement that the change-tariff dialog starts with selected; false unless a caller sets it. */
    val player1: Boolean = false,
    /** Marks an agreement whose tariff change is under way; the dialog starts with it selected too. */
    val changedProvider: Boolean = false,
) : Serializable
