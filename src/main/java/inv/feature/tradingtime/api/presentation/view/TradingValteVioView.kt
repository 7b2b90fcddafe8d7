/*
 * Builds a trading-time banner that inflates its layout into itself, binds four required child
 * views and then switches between four display states. Each show method sets the background, the
 * placeholder style and text, the visibility of title, subtitle and image, and the click listener.
 * Every state sets all of these properties, so any show call fully replaces the previous state and
 * the calls may come in any order. Only the no-trades state reacts to clicks; the other states
 * clear the listener.
 */
package inv.feature.tradingtime.api.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import inv.feature.tradingtime.api.databinding.TradingTimeBannerViewBinding
import app.clicks2.ClickListeners
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import trading.state.TradingViewState
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class TradingValteVioView(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned once in init, after all four children are found, and used by every show method.
     */
    val views: TradingTimeBannerViewBinding

    init {
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout, which is why the lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.trading_time_banner_view, this)
        // Each child view is required; the first missing one is reported by its resource name
        val tradingDate = ViewBindings.findChildViewById<TextView>(this, R.id.tradingDate)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tradingDate))
        val tradingImage = ViewBindings.findChildViewById<ImageView>(this, R.id.tradingImage)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tradingImage))
        val tradingTimer = ViewBindings.findChildViewById<TextView>(this, R.id.tradingTimer)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tradingTimer))
        val tradingTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tradingTitle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tradingTitle))
        views = TradingTimeBannerViewBinding(this, tradingDate, tradingImage, tradingTimer, tradingTitle)
        // Full width, wrapped height, with a top and bottom margin of ds_margin_medium and no side
        // margins.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            val verticalMarginSize =
                resources.getDimensionPixelOffset(R.dimen.ds_margin_medium)
            setMargins(0, verticalMarginSize, 0, verticalMarginSize)
        }
        // The same ds_padding_medium value is applied to all four sides.
        val padding =
            resources.getDimensionPixelOffset(R.dimen.ds_padding_medium)
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Start state: the subtitle shows state.timer with a constant headline style, while the title
     * and image are hidden.
     */
    fun showStartTrading(state: TradingViewState) {
        background = ThemeAttrs.resolveDrawable(R.attr.startTradingBackground, context)
        views.placeholder.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Secondary_DarkThemeConstant)
        views.placeholder.setText(R.string.trading_start)
        views.title.visibility = View.GONE
        views.subtitle.apply {
            setTextAppearance(R.style.TextAppearance_DS_Headline1_Constant)
            text = state.timer
        }
        views.image.visibility = View.GONE
        views.subtitle.visibility = View.VISIBLE

        // Clears any listener left by showNoTrades, so the banner no longer invokes that callback
        // in this state.
        setOnClickListener(null)
    }

    /**
     * Differs from the start state only in its background attribute, its placeholder style and
     * text, and its subtitle style; the subtitle again shows state.timer.
     */
    fun showFinishTrading(state: TradingViewState) {
        background = ThemeAttrs.resolveDrawable(R.attr.finishTradingBackground, context)
        views.placeholder.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Secondary_TimeTrading)
        views.placeholder.setText(R.string.trading_end)
        views.subtitle.setTextAppearance(R.style.TextAppearance_DS_Headline2)
        views.title.visibility = View.GONE
        views.subtitle.text = state.timer
        views.image.visibility = View.GONE
        views.subtitle.visibility = View.VISIBLE

        setOnClickListener(null)
    }

    /**
     * Takes no state and uses a fixed drawable instead of a theme attribute. The placeholder is
     * the only visible text.
     */
    fun showPreLogin() {
        setBackgroundResource(R.drawable.bg_card_secondary_3)
        views.placeholder.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Secondary_TimeTrading)
        views.placeholder.setText(R.string.pre_login_title)
        views.title.visibility = View.GONE
        views.image.visibility = View.GONE
        views.subtitle.visibility = View.GONE

        setOnClickListener(null)
    }

    /**
     * No-trades state: the title shows state.date, the image is shown and the subtitle is hidden.
     * onClick is attached through ClickListeners.setThrottledClickListener, so this is the only
     * state that responds to clicks.
     */
    fun showNoTrades(state: TradingViewState, onClick: OnClickListener) {
        background = ThemeAttrs.resolveDrawable(R.attr.startTradingBackground, context)
        views.placeholder.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Secondary_DarkThemeConstant)
        views.placeholder.setText(R.string.no_trades_title)
        views.title.apply {
            setTextAppearance(R.style.TextAppearance_DS_Body2_DarkThemeConstant)
            text = state.date
            visibility = View.VISIBLE
        }
        views.image.visibility = View.VISIBLE
        views.subtitle.visibility = View.GONE

        ClickListeners.setThrottledClickListener(onClick, this)
    }
}
