/*
 * Renders a market overview cell with up to two tappable blocks: one for the item of kind
 * Secondary (IPO/SPO) and one for the item of kind Primary (bonds). Each block shows a title, a
 * subtitle, up to two instrument logos and a counter for the rest. createBinding builds the two
 * block bindings from the inflated layout. bind2 picks the items, sets each block's visibility and
 * fills it through bindCard, and a tap on a block passes the item kind to the supplied callback.
 * bind2 also records which blocks exist, and onStart reads those flags to send show analytics once
 * per cell instance.
 */
package inv.feature.market.newon.exchange.presentation.cell

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import analytics.MarketAnalytics
import app.cells.BindableItem
import app.market.icons.MarketNewOnExchange
import app.scroll3.ScrollCallback
import androidx.viewbinding.ViewBindings
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.feature.market.analytics.api.model.MarketNewOnExchangeType
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import ru.melrano.investor.R
import ui.binding8.CardLogoBinding
import ui.binding8.LogoBlockBinding

/**
 * Ячейка, которая отображает блоки IPO-SPO и облигаций.
 *
 * Каждый блок содержит в себе заголовок, подзаголовок и лого облигаций/IPO/SPO.
 */
class MarketNewOnExchangeCell(
    private val analytics: MarketAnalytics,
    private val items: List<MarketNewOnExchange>,
    @JvmField
    val onItemClick: (type: MarketNewOnExchange.IconKind) -> Unit
) : BindableItem<LogoBlockBinding>(0), ScrollCallback {
    override fun getLayoutRes(): Int = R.layout.market_new_on_exchange_cell

    private val context get() = getContext2()
    /**
     * Set on the first onStart, so show events are sent at most once for this cell instance.
     */
    private var isSent: Boolean = false

    /**
     * Written by bind2 and read by onStart; both stay false until bind2 has run.
     */
    private var hasIpoSpo: Boolean = false
    private var hasBond: Boolean = false

    /**
     * Both card includes are looked up by id. If the bond card is missing, its id is reported; if
     * only the IPO card is missing, that id is reported instead, by resource name in a
     * NullPointerException.
     */
    override fun createBinding(view: View): LogoBlockBinding {
        var missingId = R.id.bond_card
        val bondCardView = ViewBindings.findChildViewById<View>(view, R.id.bond_card)
        if (bondCardView != null) {
            val bondCard = CardLogoBinding.bind(bondCardView)
            val ipoCardView = ViewBindings.findChildViewById<View>(view, R.id.ipo_card)
            if (ipoCardView != null) {
                val ipoCard = CardLogoBinding.bind(ipoCardView)
                return LogoBlockBinding(view as ConstraintLayout, bondCard, ipoCard)
            }
            missingId = R.id.ipo_card
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(binding: LogoBlockBinding, position: Int) {
        // Only the first item of each kind is used; later items of the same kind are ignored.
        val ipoSpo = items.find { it.type == MarketNewOnExchange.IconKind.Secondary }
        hasIpoSpo = ipoSpo != null

        val bond = items.find { it.type == MarketNewOnExchange.IconKind.Primary }
        hasBond = bond != null

        // A block whose kind is absent is set to GONE, and its views are not refilled, so they
        // keep whatever they held before.
        binding.bottomLogoBlock.barrierBottomLogoView.visibility = if (hasIpoSpo) View.VISIBLE else View.GONE
        binding.topLogoBlock.barrierBottomLogoView.visibility = if (hasBond) View.VISIBLE else View.GONE

        if (ipoSpo != null) {
            val ipoSpoBinding = binding.bottomLogoBlock
            bindCard(ipoSpoBinding, ipoSpo)
            ipoSpoBinding.imageView.background = DrawableLoader.getDrawable(context, R.drawable.bg_ipo_spo_card)
            ipoSpoBinding.lineView.background = DrawableLoader.getDrawable(context, R.drawable.bg_ipo_spo_line)
            ipoSpoBinding.titleView.text = context.getString(R.string.ipo_spo_title)
            ipoSpoBinding.subTitleView.text = context.getString(R.string.ipo_spo_subtitle)
            ipoSpoBinding.barrierBottomLogoView.setOnClickListener {
                onItemClick(ipoSpo.type)
            }
        }

        if (bond != null) {
            val bondBinding = binding.topLogoBlock
            bindCard(bondBinding, bond)
            bondBinding.imageView.background = DrawableLoader.getDrawable(context, R.drawable.bg_bond_card)
            bondBinding.lineView.background = DrawableLoader.getDrawable(context, R.drawable.bg_bond_line)
            bondBinding.titleView.text = context.getString(R.string.bond_title)
            bondBinding.subTitleView.text = context.getString(R.string.bond_subtitle)
            bondBinding.barrierBottomLogoView.setOnClickListener {
                onItemClick(bond.type)
            }
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as MarketNewOnExchangeCell
        if (items != other.items) return false
        return true
    }

    override fun onStart() {
        // Relies on bind2 having run first. If onStart came earlier, both flags would be false,
        // isSent would still flip to true, and no show event would follow for this instance.
        if (!isSent) {
            isSent = true
            if (hasIpoSpo)
                analytics.trackNewOnExchangeShow(MarketNewOnExchangeType.IPO_SPO)
            if (hasBond)
                analytics.trackNewOnExchangeShow(MarketNewOnExchangeType.BOND)
        }
    }

    override fun onStop() {
        // do nothing
    }

    /**
     * Метод заполняет разметку данными.
     *
     * Обновляет лого в блоке и при необходимости показывает счётчик с количеством
     * инструментов, лого которых не поместились в блок.
     *
     * @param cardLogoBinding разметка ячейки.
     * @param item блок с лого инструментов и их общим количеством.
     */
    private fun bindCard(cardLogoBinding: CardLogoBinding, item: MarketNewOnExchange) {
        // There are two logo slots, each paired with its background view, and the slot count also
        // sets the threshold for the hidden counter below.
        val logoCardList = listOf(
            (cardLogoBinding.logo0View as DesignInstrumentLogoWithBadgeView) to cardLogoBinding.bgLogo0View,
            (cardLogoBinding.logo1View as DesignInstrumentLogoWithBadgeView) to cardLogoBinding.bgLogo1View,
        )
        // Both slots are cleared first, so a rebind with fewer icons leaves no stale logo or
        // background behind.
        for ((logoView, bgView) in logoCardList) {
            logoView.reset()
            bgView.isVisible = false
        }

        for ((index, instrument) in item.icons.withIndex()) {
            // Icons past the second one have no slot and are skipped.
            if (index in logoCardList.indices) {
                val (logoView, bgView) = logoCardList[index]
                logoView.loadLogo(
                    instrument.logoUrl.orEmpty(),
                    instrument.name,
                    true
                )
                bgView.isVisible = true
            }
        }

        // Uses the item's total count rather than the number of icons received. For example, a
        // count of 5 gives 5 - 2 = 3, and the counter shows the icon_more text with 3; a count of
        // 2 or less hides it.
        val numHiddenInst = item.count - logoCardList.size
        val showCounter = numHiddenInst > 0

        cardLogoBinding.moreCountView.isVisible = showCounter
        if (showCounter) {
            cardLogoBinding.moreCountView.text = context.getString(R.string.icon_more, numHiddenInst)
        }
    }
}
