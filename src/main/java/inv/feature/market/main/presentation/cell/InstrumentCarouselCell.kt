/*
 * A horizontally scrolling carousel of five category cards: favorites, stocks, bonds, ETF and
 * currency. createBinding finds and binds each card and gives it a fixed title, icon and content
 * description. The favorite card is hidden when showFavorite is false. onViewAttached sets a click
 * listener on each card that logs a carousel analytics event and then asks onClickDispatcher() to
 * open the matching market page. bind2 is empty because nothing varies by position.
 */
package inv.feature.market.main.presentation.cell

import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.view.isVisible
import analytics.MarketAnalytics
import bindings.CarouselBinding
import app.binding.views.LogoTitleCardBinding
import app.cells.BindableItem
import holders.PayloadHolder
import androidx.viewbinding.ViewBinding
import android.widget.ImageView
import android.widget.TextView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class InstrumentCarouselCell(
    private val showFavorite: Boolean,
    internal val analytics: MarketAnalytics,
) : BindableItem<CarouselBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.market_instrument_carousel_cell

    override fun createBinding(view: View): CarouselBinding {
        // Every required child must be present; the id of the first missing one is reported
        var id = R.id.bond_layout
        val bondView = ViewBindings.findChildViewById<View>(view, R.id.bond_layout)
        if (bondView != null) {
            val bondLayout = LogoTitleCardBinding.bind(bondView)
            val currencyView = ViewBindings.findChildViewById<View>(view, R.id.currency_layout)
            if (currencyView != null) {
                val currencyLayout = LogoTitleCardBinding.bind(currencyView)
                id = R.id.etf_layout
                val etfView = ViewBindings.findChildViewById<View>(view, R.id.etf_layout)
                if (etfView != null) {
                    val etfLayout = LogoTitleCardBinding.bind(etfView)
                    id = R.id.favorite_layout
                    val favoriteView = ViewBindings.findChildViewById<View>(view, R.id.favorite_layout)
                    if (favoriteView != null) {
                        val favoriteLayout = LogoTitleCardBinding.bind(favoriteView)
                        // The root cast happens only after four cards are found, so a root that is
                        // not a HorizontalScrollView throws ClassCastException rather than the
                        // missing-view error.
                        val root = view as HorizontalScrollView
                        id = R.id.stock_layout
                        val stockView = ViewBindings.findChildViewById<View>(view, R.id.stock_layout)
                        if (stockView != null) {
                            val stockLayout = LogoTitleCardBinding.bind(stockView)
                            return CarouselBinding(
                                root,
                                bondLayout,
                                currencyLayout,
                                etfLayout,
                                favoriteLayout,
                                stockLayout
                            )
                                .apply {
                                    favoriteLayout.apply {
                                        // Visibility is decided once, at creation. A hidden
                                        // favorite card still gets its click listener in
                                        // onViewAttached.
                                        card.isVisible = showFavorite
                                        title.setText(R.string.carousel_favorite)
                                        logo.setImageResource(R.drawable.ds_ic_24_star_alt2)
                                        // buildString with one append yields just the resource
                                        // text; each card gets a separate description string from
                                        // its title.
                                        card.contentDescription =
                                            buildString { append(view.context.getString(R.string.carousel_favorite_description)) }
                                    }

                                    stockLayout.apply {
                                        title.setText(R.string.carousel_stock)
                                        logo.setImageResource(R.drawable.ic_24_stocks)
                                        card.contentDescription =
                                            buildString { append(view.context.getString(R.string.carousel_stock_description)) }
                                    }

                                    bondLayout.apply {
                                        title.setText(R.string.carousel_bond)
                                        logo.setImageResource(R.drawable.ic_24_bonds)
                                        card.contentDescription =
                                            buildString { append(view.context.getString(R.string.carousel_bond_description)) }
                                    }

                                    etfLayout.apply {
                                        title.setText(R.string.carousel_etf)
                                        logo.setImageResource(R.drawable.ic_24_fonds)
                                        card.contentDescription =
                                            buildString { append(view.context.getString(R.string.carousel_etf_description)) }
                                    }

                                    currencyLayout.apply {
                                        title.setText(R.string.carousel_currency)
                                        logo.setImageResource(R.drawable.ic_24_currency)
                                        card.contentDescription = buildString { append(view.context.getString(R.string.carousel_currency_description)) }
                                    }
                                }
                        }
                    }
                }
            } else {
                // The currency lookup runs before id is changed, so this branch sets it. Without
                // it, a missing currency card would be reported as bond_layout.
                id = R.id.currency_layout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Listeners are set on every attach and replace earlier ones. onClickDispatcher() is resolved
     * at click time, so when it returns null the analytics event is still logged but no page
     * opens.
     */
    override fun onViewAttached(binding: ViewBinding, payload: PayloadHolder?) {
        val viewBinding = binding as CarouselBinding
        viewBinding.favoriteLayout.clickableCard.setOnClickListener {
            analytics.logClickOnMarketCarouselToFavorite()
            onClickDispatcher()?.openMarket(PageFavoriteFlow)
        }

        viewBinding.stockLayout.clickableCard.setOnClickListener {
            analytics.logClickOnMarketCarouselToStocks()
            onClickDispatcher()?.openMarket(PageStockFlow)
        }

        viewBinding.bondLayout.clickableCard.setOnClickListener {
            analytics.logClickOnMarketCarouselToBonds()
            onClickDispatcher()?.openMarket(PageBondFlow)
        }

        viewBinding.etfLayout.clickableCard.setOnClickListener {
            analytics.logClickOnMarketCarouselToEtf()
            onClickDispatcher()?.openMarket(PageEtfFlow)
        }

        viewBinding.currencyLayout.clickableCard.setOnClickListener {
            // The currency card logs the Fx event and opens PageFxFlow.
            analytics.logClickOnMarketCarouselToFx()
            onClickDispatcher()?.openMarket(PageFxFlow)
        }
    }

    override fun bind2(viewBinding: CarouselBinding, position: Int) = Unit
}

// The card views of a carousel item (LogoTitleCardBinding.bind: a MaterialCardView with a logo and a title).
private val LogoTitleCardBinding.title get() = titleView as TextView
private val LogoTitleCardBinding.logo get() = logoView as ImageView
/**
 * card and clickableCard both resolve to the card's root, so visibility, content description and
 * the click listener all act on the same view.
 */
private val LogoTitleCardBinding.card get() = root
private val LogoTitleCardBinding.clickableCard get() = root
