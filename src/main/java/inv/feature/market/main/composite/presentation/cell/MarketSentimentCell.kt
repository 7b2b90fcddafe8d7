/*
 * Builds and binds a horizontally scrolling market row made of three included cards: index
 * tickers, a daily market mood that can be replaced by a countdown timer, and a buy/sell tendency
 * gauge. createBinding resolves every child view once into a MultiLayoutBinding. bind2 then runs
 * bindMood, bindTendency, bindTickers and bindBanner in that order. When a newer cell replaces
 * this one, getChangePayload yields a ChangePayload of per-input flags, and bindPartial rebinds
 * only the flagged cards. bindMood and bindBanner share the sentiment card's groups, background
 * and click listener, so bindBanner must run after bindMood for the timer to take over.
 */
package inv.feature.market.main.composite.presentation.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import com.google.android.material.card.MaterialCardView
import commonbinding.MarketTendencyBinding
import databinding.MarketIndexesBinding
import databinding.MarketSentimentBinding
import binding.MultiLayoutBinding
import util.time.DateFormatters
import decimals.DecimalUtils
import inv.feature.market.main.composite.presentation.model.MoodStates
import inv.feature.market.main.composite.presentation.model.TendencyTrends
import java.math.BigDecimal
import java.time.LocalDate
import app.cms.IndexCurrencyVO
import app.cms.MoodTendencyVO
import app.cms.TimerVO
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import unnamed.CommonUtils2

/**
 * Holds four immutable inputs that every bind method reads directly; differences between two
 * instances are reported field by field through getChangePayload.
 */
class MarketSentimentCell(
    private val moodState: MoodTendencyVO,
    private val tendencyState: MoodTendencyVO,
    tickers: List<IndexCurrencyVO>,
    private val banner: TimerVO
) : BindableItem<MultiLayoutBinding>(0) {

    /**
     * Compared with list equals in getChangePayload, so a reordered list or any changed element
     * sets tickersChanged.
     */
    val tickers: List<IndexCurrencyVO> = tickers

    private val layoutId: Int = R.layout.market_sentiment_cell

    /**
     * Holds one flag per constructor input, true when the newer cell's value is not equal to this
     * one's; bindPartial reads it to decide which cards to rebind.
     */
    class ChangePayload(
        val moodChanged: Boolean,
        val tendencyChanged: Boolean,
        val tickersChanged: Boolean,
        val bannerChanged: Boolean
    )

    /**
     * The title TextViews and img_timer are only checked for presence and are never stored in the
     * bindings. The three include roots are cast to ConstraintLayout or MaterialCardView, so a
     * root of another type throws ClassCastException instead of the missing-view error.
     */
    override fun createBinding(view: View): MultiLayoutBinding {
        // Resolves the three included layouts, failing on the first missing view
        val indexesView = ViewBindings.findChildViewById<View>(view, R.id.market_indexes)
            ?: throw missingViewError(view, R.id.market_indexes)
        val brentIndex = ViewBindings.findChildViewById<MaterialCardView>(indexesView, R.id.brent_index)
            ?: throw missingViewError(indexesView, R.id.brent_index)
        val brentIndexPriceDiff = ViewBindings.findChildViewById<TextView>(indexesView, R.id.brent_index_price_diff)
            ?: throw missingViewError(indexesView, R.id.brent_index_price_diff)
        ViewBindings.findChildViewById<TextView>(indexesView, R.id.brent_index_title)
            ?: throw missingViewError(indexesView, R.id.brent_index_title)
        val goldIndex = ViewBindings.findChildViewById<MaterialCardView>(indexesView, R.id.gold_index)
            ?: throw missingViewError(indexesView, R.id.gold_index)
        val goldIndexPriceDiff = ViewBindings.findChildViewById<TextView>(indexesView, R.id.gold_index_price_diff)
            ?: throw missingViewError(indexesView, R.id.gold_index_price_diff)
        ViewBindings.findChildViewById<TextView>(indexesView, R.id.gold_index_title)
            ?: throw missingViewError(indexesView, R.id.gold_index_title)
        val moexIndex = ViewBindings.findChildViewById<MaterialCardView>(indexesView, R.id.moex_index)
            ?: throw missingViewError(indexesView, R.id.moex_index)
        val moexIndexPriceDiff = ViewBindings.findChildViewById<TextView>(indexesView, R.id.moex_index_price_diff)
            ?: throw missingViewError(indexesView, R.id.moex_index_price_diff)
        ViewBindings.findChildViewById<TextView>(indexesView, R.id.moex_index_title)
            ?: throw missingViewError(indexesView, R.id.moex_index_title)
        val rtsIndex = ViewBindings.findChildViewById<MaterialCardView>(indexesView, R.id.rts_index)
            ?: throw missingViewError(indexesView, R.id.rts_index)
        val rtsIndexPriceDiff = ViewBindings.findChildViewById<TextView>(indexesView, R.id.rts_index_price_diff)
            ?: throw missingViewError(indexesView, R.id.rts_index_price_diff)
        ViewBindings.findChildViewById<TextView>(indexesView, R.id.rts_index_title)
            ?: throw missingViewError(indexesView, R.id.rts_index_title)
        val includeMarketIndexes = MarketIndexesBinding(
            indexesView as ConstraintLayout,
            brentIndex,
            brentIndexPriceDiff,
            goldIndex,
            goldIndexPriceDiff,
            moexIndex,
            moexIndexPriceDiff,
            rtsIndex,
            rtsIndexPriceDiff
        )

        val sentimentView = ViewBindings.findChildViewById<View>(view, R.id.market_sentiment)
            ?: throw missingViewError(view, R.id.market_sentiment)
        val marketSentiment = sentimentView as MaterialCardView
        val imgBackground = ViewBindings.findChildViewById<ImageView>(sentimentView, R.id.img_background)
            ?: throw missingViewError(sentimentView, R.id.img_background)
        ViewBindings.findChildViewById<ImageView>(sentimentView, R.id.img_timer)
            ?: throw missingViewError(sentimentView, R.id.img_timer)
        val noDataMsg = ViewBindings.findChildViewById<TextView>(sentimentView, R.id.no_data_msg)
            ?: throw missingViewError(sentimentView, R.id.no_data_msg)
        val sentimentDate = ViewBindings.findChildViewById<TextView>(sentimentView, R.id.sentiment_date)
            ?: throw missingViewError(sentimentView, R.id.sentiment_date)
        val sentimentDescription = ViewBindings.findChildViewById<TextView>(sentimentView, R.id.sentiment_description)
            ?: throw missingViewError(sentimentView, R.id.sentiment_description)
        val sentimentGroup = ViewBindings.findChildViewById<Group>(sentimentView, R.id.sentiment_group)
            ?: throw missingViewError(sentimentView, R.id.sentiment_group)
        val sentimentTitle = ViewBindings.findChildViewById<TextView>(sentimentView, R.id.sentiment_title)
            ?: throw missingViewError(sentimentView, R.id.sentiment_title)
        val timerClock = ViewBindings.findChildViewById<TextView>(sentimentView, R.id.timer_clock)
            ?: throw missingViewError(sentimentView, R.id.timer_clock)
        val timerDescription = ViewBindings.findChildViewById<TextView>(sentimentView, R.id.timer_description)
            ?: throw missingViewError(sentimentView, R.id.timer_description)
        val timerGroup = ViewBindings.findChildViewById<Group>(sentimentView, R.id.timer_group)
            ?: throw missingViewError(sentimentView, R.id.timer_group)
        /**
         * The card is both the binding's root and its marketSentiment field, so it is passed
         * twice; the same holds for the tendency card below.
         */
        val includeMarketSentiment = MarketSentimentBinding(
            marketSentiment,
            marketSentiment,
            imgBackground,
            noDataMsg,
            sentimentDate,
            sentimentDescription,
            sentimentGroup,
            sentimentTitle,
            timerClock,
            timerDescription,
            timerGroup
        )

        val tendencyView = ViewBindings.findChildViewById<View>(view, R.id.market_tendency)
            ?: throw missingViewError(view, R.id.market_tendency)
        val marketTendency = tendencyView as MaterialCardView
        val tendencyDescription = ViewBindings.findChildViewById<TextView>(tendencyView, R.id.tendency_description)
            ?: throw missingViewError(tendencyView, R.id.tendency_description)
        val tendencyIndicator = ViewBindings.findChildViewById<ProgressBar>(tendencyView, R.id.tendency_indicator)
            ?: throw missingViewError(tendencyView, R.id.tendency_indicator)
        val tendencyPercentage = ViewBindings.findChildViewById<TextView>(tendencyView, R.id.tendency_percentage)
            ?: throw missingViewError(tendencyView, R.id.tendency_percentage)
        val includeMarketTendency = MarketTendencyBinding(
            marketTendency,
            marketTendency,
            tendencyDescription,
            tendencyIndicator,
            tendencyPercentage
        )

        /**
         * A root that is not a HorizontalScrollView fails here with ClassCastException, only after
         * every child lookup has succeeded.
         */
        return MultiLayoutBinding(
            view as HorizontalScrollView,
            includeMarketIndexes,
            includeMarketSentiment,
            includeMarketTendency
        )
    }

    /**
     * Order matters: bindBanner runs after bindMood, so a non-empty timer overrides the
     * visibility, background and click listener that bindMood has just set.
     */
    override fun bind2(viewBinding: MultiLayoutBinding, position: Int) {
        bindMood(viewBinding)
        bindTendency(viewBinding)
        bindTickers(viewBinding)
        bindBanner(viewBinding)
    }

    /** The cards that a lone ChangePayload names are bound again, see [bindPartial]. */
    override fun bindWithPayloads(binding: MultiLayoutBinding, position: Int, payloads: List<Any?>) =
        bindPartial(binding, position, payloads.toMutableList())

    /**
     * singleOrNull gives null for an empty list or for several payloads, and null or any other
     * type of payload falls back to a full bind with position. Example: a lone payload with only
     * tickersChanged true rebinds the index cards and leaves the mood, tendency and timer views as
     * they were.
     */
    fun bindPartial(
        viewBinding: MultiLayoutBinding,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        when (val p = payloads.singleOrNull()) {
            is ChangePayload -> {
                if (p.moodChanged) {
                    bindMood(viewBinding)
                }
                if (p.tendencyChanged) {
                    bindTendency(viewBinding)
                }
                if (p.tickersChanged) {
                    bindTickers(viewBinding)
                }
                // bindMood resets the group visibility, background and listener, so the banner is
                // reapplied after any mood change even when the banner itself is equal.
                if (p.moodChanged || p.bannerChanged) {
                    bindBanner(viewBinding)
                }
            }

            else -> {
                bind(viewBinding, position)
            }
        }
    }

    /**
     * Throws ClassCastException if newItem is another BindableItem type. A payload is returned
     * even when all four flags are false.
     */
    override fun getChangePayload(newItem: BindableItem<*>): Any? {
        newItem as MarketSentimentCell
        return ChangePayload(
            moodChanged = newItem.moodState != this.moodState,
            tendencyChanged = newItem.tendencyState != this.tendencyState,
            tickersChanged = newItem.tickers != this.tickers,
            bannerChanged = newItem.banner != this.banner,
        )
    }

    @SuppressLint("SetTextI18n")
    fun bindMood(viewBinding: MultiLayoutBinding) {
        // This local holds the enum and shadows the field, while this.moodState below still means
        // the MoodTendencyVO. A code that matches no MoodStates entry resolves to
        // MoodStates.UNKNOWN.
        val moodState = MoodStates.values().firstOrNull { it.code == moodState.state } ?: MoodStates.UNKNOWN
        // The first declared mood state shows the "no data" message instead of the sentiment
        when (moodState.ordinal) {
            0 -> {
                viewBinding.includeMarketSentiment.sentimentGroup.visibility = View.GONE
                viewBinding.includeMarketSentiment.timerGroup.visibility = View.GONE
                viewBinding.includeMarketSentiment.noDataMsg.visibility = View.VISIBLE
            }

            else -> {
                viewBinding.includeMarketSentiment.sentimentGroup.visibility = View.VISIBLE
                viewBinding.includeMarketSentiment.timerGroup.visibility = View.GONE
                viewBinding.includeMarketSentiment.noDataMsg.visibility = View.GONE
            }
        }
        // The date comes from the device clock at bind time, not from the mood data, so a cell
        // bound before midnight shows the earlier day until it is rebound.
        val date = getResources().getString(R.string.mood_today) + ", " + DateFormatters.format(
            "d MMMM",
            LocalDate.now()
        )
        viewBinding.includeMarketSentiment.sentimentDate.text = date
        viewBinding.includeMarketSentiment.sentimentTitle.text = this.moodState.title
        viewBinding.includeMarketSentiment.sentimentDescription.text = this.moodState.subtitle
        // Replaces any listener set earlier, including the TIMER_CLICK one from bindBanner, until
        // bindBanner runs again.
        viewBinding.includeMarketSentiment.marketSentiment.setOnClickListener {
            onSentimentClick("MOOD_CLICK", this.moodState)
        }

        // Backgrounds follow the declaration order of MoodStates
        val background = when (moodState.ordinal) {
            0 -> R.drawable.bg_no_trade
            1 -> R.drawable.bg_correction
            2 -> R.drawable.bg_decline
            3 -> R.drawable.bg_flat
            4 -> R.drawable.bg_volatile
            5 -> R.drawable.bg_raise
            6 -> R.drawable.bg_rally
            else -> throw NoWhenBranchMatchedException()
        }

        viewBinding.includeMarketSentiment.imgBackground.setImageResource(background)
        // Reports the chosen drawable id as the only event argument; bindBanner sends the same
        // event with bg_no_trade when it takes over the card.
        notifyEvent("MOOD_BG_SELECTED", listOf(background))

    }

    @SuppressLint("SetTextI18n")
    fun bindTendency(viewBinding: MultiLayoutBinding) {
        // Despite its name, this local holds a TendencyTrends value. Unmatched codes resolve to
        // TendencyTrends.UNKNOWN, which hides the whole tendency card, while the texts, progress
        // and drawable below are still set.
        val moodState = TendencyTrends.values().firstOrNull { it.code == tendencyState.state } ?: TendencyTrends.UNKNOWN
        viewBinding.includeMarketTendency.root.visibility =
            if (moodState == TendencyTrends.UNKNOWN) View.GONE else View.VISIBLE
        viewBinding.includeMarketTendency.tendencyDescription.text = tendencyState.subtitle
        // The percentage is shown unformatted with a % suffix, and the same number becomes the
        // ProgressBar progress, which ProgressBar clamps to its range. Example: 64 shows "64%" and
        // fills 64 units of the bar.
        viewBinding.includeMarketTendency.tendencyPercentage.text =
            "${tendencyState.tendencyPercentage}%"

        viewBinding.includeMarketTendency.tendencyIndicator.progress =
            tendencyState.tendencyPercentage
        viewBinding.includeMarketTendency.marketTendency.setOnClickListener {
            onSentimentClick("TENDENCY_CLICK", tendencyState)
        }

        // Any other TendencyTrends value leaves the progress drawable from the view's previous
        // binding in place.
        when (moodState) {
            TendencyTrends.BUY -> {
                viewBinding.includeMarketTendency.tendencyIndicator.progressDrawable =
                    ContextCompat.getDrawable(getContext(), R.drawable.circular_progress_buy)
            }

            TendencyTrends.SELL -> {
                viewBinding.includeMarketTendency.tendencyIndicator.progressDrawable =
                    ContextCompat.getDrawable(getContext(), R.drawable.circular_progress_sell)
            }

            TendencyTrends.UNKNOWN -> {
                viewBinding.includeMarketTendency.tendencyIndicator.progressDrawable =
                    ContextCompat.getDrawable(getContext(), R.drawable.circle_shape)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindTickers(viewBinding: MultiLayoutBinding) {
        // Each ticker is matched by its code against string resources, so matching follows the
        // resources' text. A code that matches none of moex, rtsi or gold falls into the brent
        // branch. If two tickers land in the same branch, the later one wins. A card with no
        // ticker keeps whatever its previous binding or the layout gave it.
        tickers.forEach { ticker ->
            when (ticker.ticker) {
                getResources().getString(R.string.moex_ticker) -> {
                    // MOEX and RTS show the price change in percent, coloured by its sign. Gold
                    // and brent show the price itself with a dollar suffix and keep their existing
                    // text colour.
                    val colorInt = pickChangeColor(getContext(), ticker.priceDiff)
                    val formattedMoexPriceDiff = CommonUtils2.formatNumber(ticker.priceDiff, 2, 0)
                    viewBinding.includeMarketIndexes.moexIndexPriceDiff.text =
                        "$formattedMoexPriceDiff%"
                    viewBinding.includeMarketIndexes.moexIndexPriceDiff.setTextColor(colorInt)

                    viewBinding.includeMarketIndexes.moexIndex.setOnClickListener {
                        onItemClick(ticker)
                    }
                }

                getResources().getString(R.string.rtsi_ticker) -> {
                    val colorInt = pickChangeColor(getContext(), ticker.priceDiff)
                    val formattedRtsPriceDiff =
                        CommonUtils2.formatNumber(ticker.priceDiff, 2, 0)
                    // Only the RTS and gold cards are made visible here; the MOEX and brent cards
                    // keep the visibility the layout gives them.
                    viewBinding.includeMarketIndexes.rtsIndex.visibility = View.VISIBLE
                    viewBinding.includeMarketIndexes.rtsIndexPriceDiff.text = "$formattedRtsPriceDiff%"
                    viewBinding.includeMarketIndexes.rtsIndexPriceDiff.setTextColor(colorInt)

                    viewBinding.includeMarketIndexes.rtsIndex.setOnClickListener {
                        onItemClick(ticker)
                    }
                }

                getResources().getString(R.string.gold_ticker) -> {
                    val formattedGoldPriceDiff =
                        CommonUtils2.formatNumber(ticker.price, 2, 0)

                    viewBinding.includeMarketIndexes.goldIndex.visibility = View.VISIBLE
                    viewBinding.includeMarketIndexes.goldIndexPriceDiff.text =
                        "$formattedGoldPriceDiff $"

                    viewBinding.includeMarketIndexes.goldIndex.setOnClickListener {
                        onItemClick(ticker)
                    }
                }

                else -> {
                    val formattedBrentPriceDiff =
                        CommonUtils2.formatNumber(ticker.price, 2, 0)
                    viewBinding.includeMarketIndexes.brentIndexPriceDiff.text =
                        "$formattedBrentPriceDiff $"

                    viewBinding.includeMarketIndexes.brentIndex.setOnClickListener {
                        onItemClick(ticker)
                    }
                }
            }
        }
    }

    fun bindBanner(viewBinding: MultiLayoutBinding) {
        when {
            // If either text is non-empty, the sentiment card switches to timer mode: the
            // sentiment and no-data views are hidden, bg_no_trade replaces the mood background,
            // and clicks report TIMER_CLICK instead of MOOD_CLICK. If both are empty, nothing is
            // touched, so the state left by bindMood stays.
            banner.timerValue.isNotEmpty() ||
                banner.timerDescription.isNotEmpty() -> {
                viewBinding.includeMarketSentiment.sentimentGroup.visibility = View.GONE
                viewBinding.includeMarketSentiment.timerGroup.visibility = View.VISIBLE
                viewBinding.includeMarketSentiment.noDataMsg.visibility = View.GONE

                viewBinding.includeMarketSentiment.timerClock.text = banner.timerValue
                viewBinding.includeMarketSentiment.timerDescription.text = banner.timerDescription
                viewBinding.includeMarketSentiment.imgBackground.setImageResource(R.drawable.bg_no_trade)
                notifyEvent("MOOD_BG_SELECTED", listOf(R.drawable.bg_no_trade))
                viewBinding.includeMarketSentiment.marketSentiment.setOnClickListener {
                    notifyEvent("TIMER_CLICK", emptyList())
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    /**
     * Two cells are the same item if they are the same instance, or the same class. Input changes
     * are reported through getChangePayload.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        when {
            this === other -> return true
            javaClass != other.javaClass -> {
                return false
            }

            other is MarketSentimentCell -> return true

            moodState != (other as MarketSentimentCell).moodState -> {
                return false
            }

            tendencyState != other.tendencyState -> {
                return false
            }

            tickers != other.tickers -> {
                return false
            }

            banner != other.banner -> {
                return false
            }

            else -> return true
        }
    }

    companion object {
        /**
         * Picks a themed text colour from the sign of priceDiff: positive gives ds_textBrand0,
         * negative gives ds_textColorSecondary, and anything DecimalUtils treats as neither gives
         * ds_textWarning. Example: -0.3 resolves the secondary attribute. JvmStatic lets Java
         * callers reach it as a static method of the class.
         */
        @JvmStatic
        fun pickChangeColor(context: Context, priceDiff: BigDecimal): Int =
            when {
                DecimalUtils.isPositive(priceDiff) -> {
                    ThemeAttrs.resolveColor(R.attr.ds_textBrand0, context)
                }

                DecimalUtils.isNegative(priceDiff) -> {
                    ThemeAttrs.resolveColor(R.attr.ds_textColorSecondary, context)
                }

                else -> ThemeAttrs.resolveColor(R.attr.ds_textWarning, context)
            }

        /**
         * getResourceName returns the full package:type/entry name, so the message names the exact
         * absent view.
         */
        private fun missingViewError(parent: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    }
}
