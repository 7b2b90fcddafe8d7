/*
 * Shows one account in a fixed account card, with the account title on the left and the balance as
 * the subtitle, and hides the description and the plus button.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.cells.BindableItem
import app.binding7.AccountCardViewBinding
import inv.design.components.card.DesignAccountCardView
import formatting.IpoFormatter
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import ru.melrano.investor.R

class IpoTradeOfertaAccountCardCell(
    private val account: IpoTradeAccount
) : BindableItem<AccountCardViewBinding>(0) {

    override fun getLayoutRes() = R.layout.ipo_trade_oferta_account_card

    /**
     * The same view is passed twice, once as the typed card and once as the plain root.
     */
    override fun createBinding(view: View) = AccountCardViewBinding(view as DesignAccountCardView, view)

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (IpoTradeOfertaAccountCardCell::class.java != other.javaClass) return false
        other as IpoTradeOfertaAccountCardCell
        if (account != other.account) return false
        return true
    }

    override fun bind2(binding: AccountCardViewBinding, position: Int) {
        // The layout is the card itself, so the binding's account card is its root.
        with(binding.accountCard) {
            setLeftTitle(account.title)
            // The balance is formatted through IpoFormatter.formatMoney.
            setSubtitle(IpoFormatter.formatMoney(account.balance))
            // Visibility is set on every bind, so a recycled card always shows the subtitle and
            // hides the description and the plus button.
            setSubtitleIsVisible(true)
            setDescriptionIsVisible(false)
            setPlusButtonIsVisible(false)
        }
    }
}
