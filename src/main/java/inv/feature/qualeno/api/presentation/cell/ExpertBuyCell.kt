/*
 * Shows ten fixed instrument cards in a horizontally scrolling grid, fed from a list of priced
 * instruments, where each card shows a logo with a badge and a formatted price. createBinding
 * resolves the ten card views into an ItemsScrollHolder. onViewAttached ties each card to a fixed
 * list index. bindWithPayloads either fills every card from items, or, when given a payload, only
 * rewrites prices. The payload produced by getChangePayload is the new cell's items list. The
 * companion helpers hold the shared per-card binding, so every card sets price, logo and badge the
 * same way.
 */
package inv.feature.qualeno.api.presentation.cell

import android.view.View
import android.widget.GridLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import app.binding.views.InstrumentCardBinding
import app.cells.BindableItem
import com.google.android.material.card.MaterialCardView
import app.design.holders.MixedViewHolder
import androidx.viewbinding.ViewBinding
import app.ui.holder2.InstrumentCardHolder as InstrumentViewHolder
import app.ui.holder2.ItemsScrollHolder
import inv.design.components.icons.BadgeType
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.util.format.Money
import app.melrotia.InstrumentViewObject
import payload.PayloadHolder
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import androidx.viewbinding.ViewBindings
import views.ViewFinder

/**
 * Equality for diffing is decided by isSameItem on items alone, so two cells with equal lists but
 * different onMoreClick or onItemClick callbacks count as the same item.
 */
class ExpertBuyCell(
    items: ArrayList<InstrumentViewObject.InstrumentWithPriceCollectionVO>,
    val onMoreClick: () -> Unit,
    @JvmField
    val onItemClick: (InstrumentViewObject) -> Unit
) : BindableItem<ItemsScrollHolder>(0), ScrollCallback {

    /**
     * Indices 0 to 9 of this list map to the ten cards in both onViewAttached and
     * bindWithPayloads, and entries past the tenth are never shown.
     */
    @JvmField
    val items: List<InstrumentViewObject.InstrumentWithPriceCollectionVO> = items

    override fun getLayoutRes() = R.layout.expert_buy_cell

    // Binds the ten fixed cards of the layout, reporting the first missing view.
    override fun createBinding(view: View): ItemsScrollHolder {
        // id always holds the last ID looked up, so whichever lookup returns null is the one named
        // in the final exception. The lookups run in alphabetical order of the IDs. The root must
        // be a HorizontalScrollView, or the cast throws ClassCastException instead.
        var id = R.id.container
        if (ViewBindings.findChildViewById<GridLayout>(view, R.id.container) != null) {
            val containerScroll = view as HorizontalScrollView
            id = R.id.eight_card
            val eightCardView = ViewBindings.findChildViewById<View>(view, R.id.eight_card)
            if (eightCardView != null) {
                // The eighth, ninth, seventh and tenth cards go through
                // InstrumentCardBinding.bind, while the fifth, fourth, second, sixth and third go
                // through InstrumentViewHolder.bind. The first card is assembled by hand below.
                val eightCard = InstrumentCardBinding.bind(eightCardView)
                id = R.id.fifth_card
                val fifthCardView = ViewBindings.findChildViewById<View>(view, R.id.fifth_card)
                if (fifthCardView != null) {
                    val fifthCard = InstrumentViewHolder.bind(fifthCardView)
                    id = R.id.first_card
                    val firstCardView = ViewBindings.findChildViewById<View>(view, R.id.first_card)
                    if (firstCardView != null) {
                        val firstCardRoot = firstCardView as MaterialCardView
                        // Children of the first card are searched inside firstCardView and tracked
                        // in cardId, so a missing logo, price or ticker is reported by the second
                        // throw and resolved against the card's resources.
                        var cardId = R.id.company_logo
                        val companyLogo =
                            ViewBindings.findChildViewById<DesignInstrumentLogoWithBadgeView>(firstCardView, R.id.company_logo)
                        if (companyLogo != null) {
                            cardId = R.id.company_price
                            val companyPrice = ViewBindings.findChildViewById<TextView>(firstCardView, R.id.company_price)
                            if (companyPrice != null) {
                                cardId = R.id.company_ticker
                                val companyTicker = ViewBindings.findChildViewById<TextView>(firstCardView, R.id.company_ticker)
                                if (companyTicker != null) {
                                    // The card root fills both the first and the third argument,
                                    // and 3 is passed through unchanged.
                                    val firstCard = MixedViewHolder(
                                        firstCardRoot, companyLogo, firstCardRoot, companyPrice, companyTicker, 3
                                    )
                                    id = R.id.fourth_card
                                    val fourthCardView = ViewBindings.findChildViewById<View>(view, R.id.fourth_card)
                                    if (fourthCardView != null) {
                                        val fourthCard = InstrumentViewHolder.bind(fourthCardView)
                                        id = R.id.ninth_card
                                        val ninthCardView = ViewBindings.findChildViewById<View>(view, R.id.ninth_card)
                                        if (ninthCardView != null) {
                                            val ninthCard = InstrumentCardBinding.bind(ninthCardView)
                                            id = R.id.second_card
                                            val secondCardView = ViewBindings.findChildViewById<View>(view, R.id.second_card)
                                            if (secondCardView != null) {
                                                val secondCard = InstrumentViewHolder.bind(secondCardView)
                                                id = R.id.seventh_card
                                                val seventhCardView = ViewBindings.findChildViewById<View>(view, R.id.seventh_card)
                                                if (seventhCardView != null) {
                                                    val seventhCard = InstrumentCardBinding.bind(seventhCardView)
                                                    id = R.id.sixth_card
                                                    val sixthCardView = ViewBindings.findChildViewById<View>(view, R.id.sixth_card)
                                                    if (sixthCardView != null) {
                                                        val sixthCard = InstrumentViewHolder.bind(sixthCardView)
                                                        id = R.id.tenth_card
                                                        val tenthCardView = ViewBindings.findChildViewById<View>(view, R.id.tenth_card)
                                                        if (tenthCardView != null) {
                                                            val tenthCard = InstrumentCardBinding.bind(tenthCardView)
                                                            id = R.id.third_card
                                                            val thirdCardView = ViewBindings.findChildViewById<View>(view, R.id.third_card)
                                                            if (thirdCardView != null) {
                                                                val thirdCard = InstrumentViewHolder.bind(thirdCardView)
                                                                return ItemsScrollHolder(
                                                                    containerScroll, eightCard, fifthCard, firstCard,
                                                                    fourthCard, ninthCard, secondCard, seventhCard,
                                                                    sixthCard, tenthCard, thirdCard
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when the first card is complete but a later card is
                                    // missing, and id names that card.
                                    val resourceName = view.resources.getResourceName(id)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                }
                            }
                        }
                        // Reached when one of the first card's three children is missing.
                        val resourceName = firstCardView.resources.getResourceName(cardId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
        }
        // Reached when the grid container, or the eighth, fifth or first card itself, is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The index is read at click time. With fewer than ten items, bind shows nothing, and a tap
     * on a card past the list end does nothing.
     */
    override fun onViewAttached(binding: ViewBinding, payloadHolder: PayloadHolder?) = with(binding as ItemsScrollHolder) {
        (ratingBinding.contentLayout as MaterialCardView).setOnClickListener {
            // Each listener reports the item at the same index that bindWithPayloads uses for that
            // card. Index 0 goes to the first card, 1 to 5 to the holder cards, and 6 to 9 to the
            // logo cards, so a tap always reports the instrument the card shows.
            items.getOrNull(0)?.let { onItemClick(it) }
        }
        priceHolder.card.setOnClickListener {
            items.getOrNull(1)?.let { onItemClick(it) }
        }
        extraHolder.card.setOnClickListener {
            items.getOrNull(2)?.let { onItemClick(it) }
        }
        ratingHolder.card.setOnClickListener {
            items.getOrNull(3)?.let { onItemClick(it) }
        }
        titleHolder.card.setOnClickListener {
            items.getOrNull(4)?.let { onItemClick(it) }
        }
        changeHolder.card.setOnClickListener {
            items.getOrNull(5)?.let { onItemClick(it) }
        }
        (changeBinding.cardView as MaterialCardView).setOnClickListener {
            items.getOrNull(6)?.let { onItemClick(it) }
        }
        (titleBinding.cardView as MaterialCardView).setOnClickListener {
            items.getOrNull(7)?.let { onItemClick(it) }
        }
        (priceBinding.cardView as MaterialCardView).setOnClickListener {
            items.getOrNull(8)?.let { onItemClick(it) }
        }
        (extraBinding.cardView as MaterialCardView).setOnClickListener {
            items.getOrNull(9)?.let { onItemClick(it) }
        }
    }

    /**
     * Matches only the exact class, so a subclass never counts as the same item. Content equality
     * is the list's equals, element by element in order.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) {
            return true
        }
        if (ExpertBuyCell::class.java != other.javaClass) {
            return false
        }
        other as ExpertBuyCell
        return items == other.items
    }

    /**
     * The payload is the new cell's whole list, which bindWithPayloads uses to refresh prices
     * without rebinding logos and tickers.
     */
    override fun getChangePayload(newItem: BindableItem<*>): Any? =
        (newItem as ExpertBuyCell).items

    /**
     * Left empty because bindWithPayloads handles the no-payload case as well.
     */
    override fun bind2(viewBinding: ItemsScrollHolder, position: Int) {
    }

    override fun bindWithPayloads(viewBinding: ItemsScrollHolder, position: Int, payloads: List<Any?>) {
        with(viewBinding) {
            // Only the first payload is read. It must be a list holding at least ten priced
            // instruments after filtering, otherwise the cards keep their current text, so a
            // nine-element payload changes nothing.
            if (payloads.isNotEmpty()) {
                // A payload only refreshes the prices of the ten cards.
                (payloads.first() as? List<*>)?.filterIsInstance<InstrumentViewObject.InstrumentWithPriceCollectionVO>()
                    ?.takeIf { it.size > 9 }
                    ?.let { payload ->
                        (ratingBinding.titleView as TextView).text = formatPrice(payload[0])
                        priceHolder.companyPrice.text = formatPrice(payload[1])
                        extraHolder.companyPrice.text = formatPrice(payload[2])
                        ratingHolder.companyPrice.text = formatPrice(payload[3])
                        titleHolder.companyPrice.text = formatPrice(payload[4])
                        changeHolder.companyPrice.text = formatPrice(payload[5])
                        (changeBinding.priceText as TextView).text = formatPrice(payload[6])
                        (titleBinding.priceText as TextView).text = formatPrice(payload[7])
                        (priceBinding.priceText as TextView).text = formatPrice(payload[8])
                        (extraBinding.priceText as TextView).text = formatPrice(payload[9])
                    }
            } else {
                // A full bind needs at least ten items. With ten or more, the first ten fill the
                // cards in order. With fewer, every card keeps whatever it showed before.
                items.takeIf { items.size > 9 }
                    ?.let { item ->
                        (ratingBinding.subtitleView as TextView).text = item[0].ticker
                        // The first card gets the ticker in its subtitle view and the price in its
                        // title view, which is also where the payload path writes its price.
                        bindCard(
                            item[0].isDifficult,
                            formatPrice(item[0]),
                            item[0].logoUrl,
                            item[0].ticker,
                            ratingBinding.titleView as TextView,
                            ratingBinding.logoView as DesignInstrumentLogoWithBadgeView
                        )
                        // Items 1 to 5 fill the holder cards, which also show a ticker. Items 6 to
                        // 9 fill logo cards that show only price and logo.
                        bindPriceCard(item[1], priceHolder)
                        bindPriceCard(item[2], extraHolder)
                        bindPriceCard(item[3], ratingHolder)
                        bindPriceCard(item[4], titleHolder)
                        bindPriceCard(item[5], changeHolder)
                        bindLogoCard(item[6], changeBinding)
                        bindLogoCard(item[7], titleBinding)
                        bindLogoCard(item[8], priceBinding)
                        bindLogoCard(item[9], extraBinding)
                    }
            }
        }
    }

    /**
     * Called through ScrollCallback, and each start invokes onMoreClick.
     */
    override fun onStart() {
        onMoreClick()
    }

    override fun onStop() {
    }

    companion object {
        /**
         * Every card price in both binding paths goes through this, so a change in format applies
         * to all ten cards at once.
         */
        @JvmStatic
        fun formatPrice(card: InstrumentViewObject.InstrumentWithPriceCollectionVO): String =
            Money(card.price).format()

        /**
         * Unlike bindLogoCard, this also writes the ticker text before the shared price, logo and
         * badge binding.
         */
        @JvmStatic
        fun bindPriceCard(card: InstrumentViewObject.InstrumentWithPriceCollectionVO, holder: InstrumentViewHolder) {
            holder.companyTicker.text = card.ticker
            bindCard(card.isDifficult, formatPrice(card), card.logoUrl, card.ticker, holder.companyPrice, holder.companyLogo)
        }

        @JvmStatic
        fun bindLogoCard(card: InstrumentViewObject.InstrumentWithPriceCollectionVO, binding: InstrumentCardBinding) {
            bindCard(
                card.isDifficult,
                formatPrice(card),
                card.logoUrl,
                card.ticker,
                binding.priceText as TextView,
                binding.logoView as DesignInstrumentLogoWithBadgeView
            )
        }

        /**
         * The badge is set in both branches, so a reused logo view never keeps a PRO badge from an
         * earlier instrument. The ticker is passed to loadLogo together with the URL.
         */
        @JvmStatic
        fun bindCard(
            isDifficult: Boolean,
            price: String,
            logoUrl: String,
            ticker: String,
            priceView: TextView,
            logoView: DesignInstrumentLogoWithBadgeView
        ) {
            priceView.text = price
            logoView.loadLogo(logoUrl, ticker, true)
            logoView.badgeType = if (isDifficult) BadgeType.PRO else BadgeType.DEFAULT
        }
    }
}

// The views of a logo card (InstrumentCardBinding.bind, kind 3) and of the first card.
private val InstrumentCardBinding.cardView get() = firstView
/**
 * Callers cast these views to MaterialCardView, DesignInstrumentLogoWithBadgeView and TextView, so
 * a layout with other view types fails with ClassCastException at bind or attach time.
 */
private val InstrumentCardBinding.logoView get() = secondView
private val InstrumentCardBinding.priceText get() = thirdView
/**
 * The first card's logo is its imageView, which bindWithPayloads casts to the logo view type.
 */
private val MixedViewHolder.logoView get() = imageView
