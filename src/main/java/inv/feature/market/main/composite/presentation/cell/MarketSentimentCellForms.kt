package inv.feature.market.main.composite.presentation.cell

import android.content.Context
import android.content.res.Resources
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.cms.IndexCurrencyVO
import app.cms.MoodTendencyVO
import binding.MultiLayoutBinding
import com.google.android.material.card.MaterialCardView

/**
 * The forms that MarketSentimentCell calls on itself and reads from its tendency card's binding
 * (the shared binding's card variant).
 */

/** The bound view's resources; throws like BindableItem.getHolder before binding. */
internal fun BindableItem<*>.getResources(): Resources = resources

/** The bound view's context; throws like BindableItem.getHolder before binding. */
internal fun BindableItem<*>.getContext(): Context = requireContext()

/** A tap on one of the index cards: the cell's tickers and the tapped one's ticker go out as INDEX_CLICK. */
internal fun MarketSentimentCell.onItemClick(index: IndexCurrencyVO) = notifyEvent("INDEX_CLICK", listOf(tickers, index.ticker))

/**
 * A tap on the mood or the tendency card: [sentiment] goes out as [event]; one with an empty title
 * (no data) sends nothing.
 */
internal fun BindableItem<*>.onSentimentClick(event: String, sentiment: MoodTendencyVO) {
    if (sentiment.title.isNotEmpty()) notifyEvent(event, listOf(sentiment))
}

/** Sends [event] with [params] from the item bound to the holder. */
internal fun BindableItem<*>.notifyEvent(event: String, params: List<Any?>) = dispatchEvent(event, params)

/** A full bind of [binding]. */
internal fun <VB : ViewBinding> BindableItem<VB>.bind(binding: VB, position: Int) = bind2(binding, position)

/** The tendency card itself. */
internal val MultiLayoutBinding.marketTendency: MaterialCardView
    get() = validatorView as MaterialCardView

/** The tendency's text. */
internal val MultiLayoutBinding.tendencyDescription: TextView
    get() = extendedView as TextView

/** The ring that shows the tendency's percentage. */
internal val MultiLayoutBinding.tendencyIndicator: ProgressBar
    get() = auxView as ProgressBar

/** The tendency's percentage as text. */
internal val MultiLayoutBinding.tendencyPercentage: TextView
    get() = iconView as TextView
