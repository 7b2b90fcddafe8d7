/*
 * Parcelable navigation arguments that open IpoTradeResultFragment; name, ticker and logo URL are
 * required, while amount, agreement number, title and the error and success texts default to null.
 */
package inv.feature.ipo.trade.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeResultFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class IpoTradeResultScreen(
    val name: String,
    val ticker: String,
    val logoUrl: String,
    val amount: String? = null,
    val agreementNumber: String? = null,
    val errorMessage: String? = null,
    val title: String? = null,
    val successMessage: String? = null
) : FragmentScreen(IpoTradeResultFragment::class)
