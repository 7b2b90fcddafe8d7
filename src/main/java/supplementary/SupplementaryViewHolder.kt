package supplementary

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.clicks2.ClickListeners
import app.recycler.BaseViewHolder
import app.view.holder.CellViewHolder
import inv.network.entity.enums.InstrumentType
import portfolio.view.PortfolioAssetsViewState
import provider.ResourceProvider
import ru.melrano.investor.R

/**
 * The stop-order offer above the market history: how much of the instrument is held, the order
 * kind that protects it, a button that opens that order and an icon that explains it.
 */
class SupplementaryViewHolder(
    view: View,
    private val settings: ResourceProvider,
    private val onInstrumentClick: (InstrumentType) -> Unit,
    onAction: () -> Unit
) : BaseViewHolder<PortfolioAssetsViewState>(view) {

    /** Runs when the hint icon is tapped. */
    @JvmField
    val clickAction: (() -> Unit)? = onAction

    private val binding: CellViewHolder = run {
        // The first missing child is named in the exception.
        val addButton = ViewBindings.findChildViewById<Button>(view, R.id.bStoplossAdd)
            ?: missing(view, R.id.bStoplossAdd)
        val hintIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon_hint)
            ?: missing(view, R.id.icon_hint)
        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.stoploss_subtitle)
            ?: missing(view, R.id.stoploss_subtitle)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.stoploss_title)
            ?: missing(view, R.id.stoploss_title)
        CellViewHolder(addButton, hintIcon, subtitle, title, view as ConstraintLayout, view)
    }

    override fun bindItem(data: PortfolioAssetsViewState) {
        val resources = binding.rootView.resources
        val count = data.instrumentCount
        // Shares are counted in pieces, bonds and funds in papers, currency by its amount.
        val held = when (data.instrumentType) {
            InstrumentType.STOCK -> resources.getQuantityString(R.plurals.stock_plural, count.toInt(), count)
            InstrumentType.CURRENCY -> data.offerPriceAllMarkets
            InstrumentType.BOND, InstrumentType.ETF -> resources.getQuantityString(R.plurals.paper_plural, count.toInt(), count)
            InstrumentType.UNKNOWN -> ""
        }
        binding.titleView.text = resources.getString(
            if (settings.isStopMarketEnabled()) R.string.stopmarket_order else R.string.stoploss_hint_title
        )
        binding.subtitleView.text = resources.getString(R.string.stoploss_history_text, held)
        ClickListeners.setThrottledClickListener({ onInstrumentClick(data.instrumentType) }, binding.iconView as Button)
        ClickListeners.setThrottledClickListener({ clickAction?.invoke() }, binding.actionView as ImageView)
    }

    private fun missing(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
