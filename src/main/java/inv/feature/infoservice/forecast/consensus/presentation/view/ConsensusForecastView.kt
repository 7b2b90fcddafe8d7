/*
 * A self-inflating card that shows a consensus price: a markdown title rendered through its own
 * Markwon instance, and a value line built from the parsed price, the currency symbol and a
 * colour-coded signed percentage change. setPrice fills both texts, or hides them when it gets
 * null. setValueVisible and setTitleVisible each toggle their own views. Both also recompute the
 * icon view, which shows only while actionView and subtitleView are both visible, so the icon
 * follows whichever setter ran last.
 */
package inv.feature.infoservice.forecast.consensus.presentation.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import forecast.ForecastValue as ForecastValue2
import app.view.holder.CellViewHolder
import app.text.links.LinkTextRenderer
import markdown.image.MarkdownQuoteConfig
import app.numeric.FractionalNumber
import app.numeric.isNegative
import app.numeric.isPositive
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import textspans.appendColorSpan
import ui.common.ThemeAttrs

class ConsensusForecastView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Built from the inflated children; the methods below cast actionView and footerView to
     * TextView, so those slots must hold TextViews.
     */
    val binding: CellViewHolder
    val markwon: Markwon

    init {
        // Passing this as the root attaches the inflated children directly to this layout, which
        // is why the lookups below search this.
        LayoutInflater.from(context).inflate(R.layout.forecast_consensus_view, this)
        // Look up the inflated children; a missing one is reported by its resource name
        val divider: View = ViewBindings.findChildViewById<View>(this, R.id.divider)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.divider))
        val forecastType = ViewBindings.findChildViewById(this, R.id.forecastType) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.forecastType))
        val titleOne = ViewBindings.findChildViewById(this, R.id.titleOne) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.titleOne))
        val titleTwo = ViewBindings.findChildViewById(this, R.id.titleTwo) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.titleTwo))
        val value = ViewBindings.findChildViewById(this, R.id.value) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.value))
        binding = CellViewHolder(this, divider, forecastType, titleOne, titleTwo, value)

        // One Markwon instance is built per view and reused by every setPrice call.
        val builder = Markwon.builder(context)
        builder.usePlugin(SoftBreakAddsNewLinePlugin())
        builder.usePlugin(LinkTextRenderer(context) { })
        builder.usePlugin(MarkdownQuoteConfig(context))
        builder.usePlugin(TablePlugin.create(context))
        markwon = builder.build()

        // Styled as a raised, clickable and focusable card.
        background = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.forecast_consensus_bg)
        elevation = resources.getDimension(R.dimen.ds_elevation_tiny)
        isClickable = true
        isFocusable = true
    }

    fun setPrice(price: ForecastValue2.ConsensusPrice?) {
        if (price == null) {
            setValueVisible(false)
            return
        }
        // Parsed once and reused for both the colour and the percentage; an unparseable
        // potentialGrowth gives null, which selects the secondary colour and omits the percentage.
        val changeValue = FractionalNumber.parse(price.potentialGrowth)
        // Zero is neither positive nor negative, so it falls to the secondary colour, the same as
        // null.
        val changeAttr = when {
            changeValue == null -> R.attr.ds_textColorSecondary
            changeValue.isPositive -> R.attr.ds_textSuccess1
            changeValue.isNegative -> R.attr.ds_textCritical
            else -> R.attr.ds_textColorSecondary
        }

        val titleView = binding.actionView as TextView
        markwon.setMarkdown(titleView, price.title)
        val valueView = binding.footerView as TextView
        val valueText = SpannableStringBuilder().apply {
            // Falls back to the raw string when parsing or formatting yields null, so the value is
            // never blank.
            FractionalNumber.parse(price.value).let { fixed ->
                if (fixed != null) {
                    append(fixed.toNumberString() ?: price.value)
                } else {
                    append(price.value)
                }
            }
            val currency = price.currency?.symbol
            if (currency != null) {
                // A non-breaking space keeps the number and its currency symbol on one line.
                append('\u00a0')
                append(currency)
            }
            if (changeValue != null) {
                val color = ThemeAttrs.resolveColor(changeAttr, context)
                append('\u00a0')
                appendColorSpan("(", color)
                // Only a positive change gets an explicit plus sign. For example, value 1500,
                // symbol ₽ and growth 12.5 give "1500 ₽ (+12.5%)", with the bracketed part in the
                // success colour, assuming toNumberString renders those numbers as written.
                if (changeValue.isPositive) {
                    appendColorSpan("+", color)
                }
                appendColorSpan(changeValue.toNumberString(), color)
                appendColorSpan("%)", color)
            }
        }
        // Freezes the builder into an immutable spanned copy before it is handed to the view.
        valueView.text = SpannedString(valueText)
        setValueVisible(true)
    }

    /**
     * The icon stays hidden unless subtitleView is already visible, so calling this after
     * setTitleVisible(false) keeps the icon off.
     */
    fun setValueVisible(visible: Boolean) {
        val titleView = binding.actionView as TextView
        titleView.isVisible = visible
        val valueView = binding.footerView as TextView
        valueView.isVisible = visible
        val iconVisible = visible && binding.subtitleView.isVisible
        binding.iconView.isVisible = iconVisible
    }

    /**
     * Mirrors setValueVisible: the icon appears only if the markdown title view is also visible at
     * the moment of this call.
     */
    fun setTitleVisible(visible: Boolean) {
        binding.subtitleView.isVisible = visible
        binding.titleView.isVisible = visible
        val titleView = binding.actionView as TextView
        val iconVisible = visible && titleView.isVisible
        binding.iconView.isVisible = iconVisible
    }
}
