/*
 * Parcelable pair of an Account and its SelectedAccountType, so the two can pass together through
 * a Bundle.
 */
package inv.feature.briritia.impl.presentation.delegate.currency

import android.os.Parcelable
import inv.feature.briritia.api.presentation.model.SelectedAccountType
import inv.network.entity.account.Account
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectMarketData(
    val account: Account,
    val type: SelectedAccountType
) : Parcelable
