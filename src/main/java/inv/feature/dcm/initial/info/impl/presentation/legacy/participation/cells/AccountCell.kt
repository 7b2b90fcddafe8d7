package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import account.cards.AccountCardCellViewObject
import app.cells.BindableItem
import inv.design.components.cell.DesignPropertyCell
import listeners.PageSelectedCallback
import ru.melrano.investor.R

/**
 * The participation's accounts as a pager of cards (the account's title and balance).
 * The pager starts at [selectedIndex], or at the page it showed last (kept in its tag), and each
 * page the user turns to goes to [onSelected] as its index in [viewObjects].
 */
class AccountCell(
    private val viewObjects: List<AccountCardCellViewObject>,
    private val selectedIndex: Int,
    private val onSelected: (Int) -> Unit,
) : BindableItem<ViewBinding>(0) {

    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getLayoutRes(): Int = R.layout.ibo_participation_account_cell

    override fun createBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind2(binding: ViewBinding, position: Int) {
        val pager = binding.root as ViewPager2
        pageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
        pager.adapter = CardsAdapter(viewObjects)
        pager.setCurrentItem((pager.tag as? Int)?.takeIf { it in viewObjects.indices } ?: selectedIndex, false)
        pageCallback = PageSelectedCallback(PagerTagListener(pager, this)).also {
            pager.registerOnPageChangeCallback(it)
        }
    }

    override fun onViewRecycled(binding: ViewBinding) {
        pageCallback?.let { (binding.root as ViewPager2).unregisterOnPageChangeCallback(it) }
        pageCallback = null
    }

    /** The page at [position] is now the chosen account. */
    fun onPageSelected(position: Int) {
        onSelected(position)
    }

    private class CardsAdapter(
        private val cards: List<AccountCardCellViewObject>,
    ) : RecyclerView.Adapter<CardsAdapter.CardHolder>() {

        class CardHolder(val card: DesignPropertyCell) : RecyclerView.ViewHolder(card)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
            CardHolder(DesignPropertyCell(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                })

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val account = cards[position]
            holder.card.setTextWithHint(account.title)
            holder.card.setPropertyText(account.balance)
        }

        override fun getItemCount(): Int = cards.size
    }
}
