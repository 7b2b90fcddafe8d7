package inv.feature.margintrade.detail.impl.presentation.cells

import android.view.View
import app.bindings.AccountCardBinding
import app.cells.BindableItem
import inv.design.components.card.DesignAccountCardView
import inv.feature.margintrade.detail.impl.domain.model.MarginStatus
import ru.melrano.investor.R

/**
 * The portfolio's margin status card: the server's title and description for the status, on the
 * margin trade card's background for it (CLOSE critical, REQUIREMENT warning, others plain).
 */
internal data class PortfolioMarginStatusCell(
    val status: MarginStatus,
    val title: String,
    val description: String,
) : BindableItem<AccountCardBinding>() {

    override fun getLayoutRes() = R.layout.margin_trade_account_item

    override fun createBinding(view: View) = AccountCardBinding(view as DesignAccountCardView)

    override fun bind2(binding: AccountCardBinding, position: Int) {
        val view = binding.rootView
        view.style = when (status) {
            MarginStatus.CLOSE -> DesignAccountCardView.AccountCardStyle.Critical
            MarginStatus.REQUIREMENT -> DesignAccountCardView.AccountCardStyle.Warning
            else -> DesignAccountCardView.AccountCardStyle.Default
        }
        view.setLeftTitle(title)
        view.setSubtitleIsVisible(false)
        view.setDescription(description, null)
        view.setDescriptionIsVisible(description.isNotEmpty())
        view.setPlusButtonIsVisible(false)
    }
}
