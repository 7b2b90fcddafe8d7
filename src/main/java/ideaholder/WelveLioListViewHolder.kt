/*
 * Shows one investment idea in a recycler row by filling the market idea cell layout from a
 * WelveLioListViewState. The binding is made once for each holder. Each bindItem call rewrites
 * every field and the click listener, so a recycled row keeps nothing from the idea it showed
 * before.
 */
package ideaholder

import android.view.View
import app.recycler.BaseViewHolder
import app.welvelio.labels.WelveLioTitles
import app.welvelio.state.WelveLioListViewState
import databinding.MarketInvestIdeaCellBinding
import java.util.Currency
import ru.melrano.investor.R

/**
 * One investment idea in a list: the same card as the market's idea cell, and a tap on it reports
 * the idea.
 */
class WelveLioListViewHolder(
    view: View,
    private val onItemClick: (WelveLioListViewState) -> Unit,
) : BaseViewHolder<WelveLioListViewState>(view) {

    private val binding = MarketInvestIdeaCellBinding.bind(view)

    override fun bindItem(data: WelveLioListViewState) {
        binding.root.setOnClickListener { onItemClick(data) }
        binding.info.text = context.getString(R.string.invest_idea_format_info, data.authorName, data.date)
        // A null value shows the short unknown-value text instead of leaving the field empty.
        binding.percentValue.text = data.value ?: context.getString(R.string.unknown_value_short)
        binding.title.text = data.title
        binding.description.text = context.getString(R.string.before, data.dateEnd)
        binding.iconBank.loadLogo(data.iconUrl, data.instrumentName, true)
        binding.iconBank.badgeType = data.badgeType
        // Currency.getInstance reads the currency constant's name as an ISO 4217 code and throws
        // IllegalArgumentException for a name that is not one.
        binding.ideaType.text = context.getString(
            R.string.invest_idea_format_type_and_currency_dot,
            context.getString(WelveLioTitles.getStatusTitleRes(data)),
            context.getString(WelveLioTitles.getTypeTitleRes(data.instrumentType)),
            Currency.getInstance(data.currency.name).symbol,
        )
    }
}
