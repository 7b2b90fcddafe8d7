/*
 * Shows the market data block of an investment idea as a list of DetailParameterView rows, one per
 * WelveLioMarketDataViewState, through a single delegate that accepts every item of that type.
 * Each holder writes the row's title, formatted value, help icon visibility and last-row flag. It
 * routes help clicks to onHelpClick with the hint text and the clicked view.
 * MarketDataDiffCallback matches rows by systemName and compares their contents by equality.
 */
package inv.feature.infoservice.investidea.impl.presentation.adapter

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.DiffUtil
import app.clicks.DispatchClickListener
import app.invest.disclaimer.WelveLioMarketDataViewState
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import app.ui.binding3.ContainerBinding
import inv.coreui.adapter.BaseAdapter
import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaMarketDataType
import inv.feature.infoservice.investidea.coreui.view.DetailParameterView
import ru.melrano.investor.R
import unnamed.FunctionLibrary

/**
 * Адаптер для блока "Рыночные данные" инвестиционной идеи
 */
internal class WelveLioMarketDataAdapter(
    list: List<WelveLioMarketDataViewState>,
    val onHelpClick: (hint: String, view: View) -> Unit
) : BaseAdapter<WelveLioMarketDataViewState>(list, diffCallback = MarketDataDiffCallback()) {

    init {
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    WelveLioMarketDataViewHolder(
                        view = FunctionLibrary.inflate(parent, R.layout.invest_idea_market_data_item, parent, false),
                        onHelpClick = onHelpClick
                    )
                },
                { it is WelveLioMarketDataViewState }
            )
        )
    }

    class WelveLioMarketDataViewHolder(view: View, val onHelpClick: (hint: String, view: View) -> Unit) : BaseViewHolder<WelveLioMarketDataViewState>(view) {
        /**
         * The root view must be a DetailParameterView, or construction throws ClassCastException.
         * The same view is passed twice to ContainerBinding, and bindItem reads extra and iconHelp
         * from that binding.
         */
        val binding = (view as DetailParameterView).let { ContainerBinding(1, it, it) }
        override fun bindItem(item: WelveLioMarketDataViewState) {
            with(item as WelveLioMarketDataViewState) {
                with(binding.extra as DetailParameterView) {
                    setTitle(name)
                    val v = value
                    // A null value falls back to the short unknown placeholder. For PERCENT, the
                    // value or placeholder is then put into the R.string.before format, so a
                    // PERCENT row with a null value shows the placeholder inside that format,
                    // while any other type shows it bare.
                    setValue(
                        when (type) {
                            InvestIdeaMarketDataType.PERCENT ->
                                resources.getString(
                                    R.string.before,
                                    v ?: resources.getString(R.string.unknown_value_short)
                                )
                            else -> v ?: resources.getString(R.string.unknown_value_short)
                        }
                    )
                    (binding.iconHelp as ImageButton).setOnClickListener(
                        DispatchClickListener({ clicked: View -> onHelpClick(hint.orEmpty(), clicked) }, 26)
                    )
                    // The help icon's visibility follows whether hint is non-null. The listener
                    // set just above passes hint.orEmpty(), so a null hint would reach onHelpClick
                    // as an empty string.
                    setIconHelpVisibility(hint != null)
                    setLast(item.isLast)
                }
            }
        }
    }

    class MarketDataDiffCallback : DiffUtil.ItemCallback<WelveLioMarketDataViewState>() {

        override fun areContentsTheSame(
            oldItem: WelveLioMarketDataViewState,
            newItem: WelveLioMarketDataViewState
        ) = oldItem == newItem

        /**
         * Rows with the same systemName count as the same row, so a changed value updates that row
         * rather than replacing it.
         */
        override fun areItemsTheSame(
            oldItem: WelveLioMarketDataViewState,
            newItem: WelveLioMarketDataViewState
        ) = oldItem.systemName == newItem.systemName

        /**
         * The change payload is the new state object itself rather than a description of what
         * differs.
         */
        override fun getChangePayload(
            oldItem: WelveLioMarketDataViewState,
            newItem: WelveLioMarketDataViewState
        ) = newItem
    }

}
