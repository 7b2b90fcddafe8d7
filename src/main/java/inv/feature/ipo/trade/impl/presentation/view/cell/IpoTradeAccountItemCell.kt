/*
 * Renders one account card inside the account carousel: a loaded account shows its title and
 * formatted balance, while a loading state hides both and shows a shimmer.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.cells.BindableItem
import databinding.AccountItemBinding
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import app.result2.LoadResult
import ru.melrano.investor.R

class IpoTradeAccountItemCell(private val account: LoadResult<IpoTradeAccount>) : BindableItem<AccountItemBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_account_card

    override fun createBinding(view: View) = AccountItemBinding.bind(view)

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (IpoTradeAccountItemCell::class.java != other.javaClass) return false
        other as IpoTradeAccountItemCell
        if (account != other.account) return false
        return true
    }

    override fun bind2(binding: AccountItemBinding, position: Int) {
        with(binding) {
            // Any state other than success, including loading, hides the title and the balance.
            title.visibility = if (account.isSuccess) View.VISIBLE else View.GONE
            balance.visibility = if (account.isSuccess) View.VISIBLE else View.GONE
            shimmer.visibility = if (account.value is LoadResult.Loading) View.VISIBLE else View.GONE

            // Texts are cleared while loading so a recycled card does not keep the previous
            // account's values.
            if (account.value is LoadResult.Loading) {
                title.text = null
                balance.text = null
            }

            // Once the result is successful, value holds the account itself.
            if (account.isSuccess) {
                val acc = account.value as IpoTradeAccount
                title.text = acc.title
                balance.text = acc.balance.format()
            }
        }
    }
}
