package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.cells.BindableItem
import app.binding7.AccountCardViewBinding
import formatting.IpoFormatter
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import ru.melrano.investor.R

class IpoTradeOfertaAccountCardCell(
    private val account: IpoTradeAccount
) : BindableItem<AccountCardViewBinding>(0) {

    override val layoutId = R.layout.ipo_trade_oferta_account_card

    override fun getBinding(view: View) = AccountCardViewBinding.bind(view)

    override fun areContentsTheSame(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (IpoTradeOfertaAccountCardCell::class.java != other.javaClass) return false
        other as IpoTradeOfertaAccountCardCell
        if (account != other.account) return false
        return true
    }

    override fun bind2(binding: AccountCardViewBinding, position: Int) {
        // Only the second card of this layout is filled.
        with(binding.secondCard) {
            setTitle(account.title)
            // The balance goes through IpoFormatter.formatBalance rather than the balance's own
            // format().
            setSubtitle(IpoFormatter.formatBalance(account.balance))
            // Visibility is set on every bind so a reused card never keeps another state's
            // subtitle, description or plus button.
            setSubtitleIsVisible(true)
            setDescriptionIsVisible(false)
            setPlusButtonIsVisible(false)
        }
    }
}
