/*
 * Shows a mixed list of analytic selection items, choosing a view holder for each item by a type
 * check on the item. The constructor callbacks are handed to the holders that need them when the
 * holders are created. Each holder looks up its child views once, when it is built, and throws if
 * a required one is missing. After that, bindItem casts the item to the state class that its
 * delegate's predicate accepted and fills the views from it. Text rows also read the expanded flag
 * at every bind to decide whether to schedule ellipsizing before the next draw.
 */
package inv.feature.infoservice.sollevel.impl.presentation.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.binding.views.CardBinding
import app.clicks2.ClickListeners.setThrottledClickListener
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import app.selection.disclaimer.AllSelection
import app.selection.disclaimer.NoneSelection
import app.selection.disclaimer.RegularSelectionAuthorsViewState
import app.selection.disclaimer.RegularSelectionBondViewState
import app.selection.disclaimer.RegularSelectionDisclaimerViewState
import app.selection.disclaimer.RegularSelectionStockViewState
import app.selection.disclaimer.RegularSelectionTextViewState
import app.space.SpaceViewHolder
import app.space.SpaceViewState
import app.ui.binding3.MultiViewBinding
import app.ui.binding3.StockBinding
import app.ui.binding3.TextPairBinding
import sollevel.ui.DisclaimerViewHolder
import sollevel.ui.EllipsizeTextRunnable
import sollevel.ui.MixedItemDiffCallback
import io.noties.markwon.Markwon as e
import com.google.android.material.card.MaterialCardView
import spans.VerticalSpaceSpan
import inv.coreui.adapter.BaseAdapter
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.util.format.Money
import androidx.core.view.OneShotPreDrawListener as PreDrawActions
import ru.melrano.investor.R
import unnamed.inflateView
import valueformat.withDateParser
import androidx.viewbinding.ViewBindings
import java.math.BigDecimal
import views.ViewFinder

/**
 * isExpanded is a function, not a value, so each bind reads the current state. showDisclaimer is a
 * plain Boolean fixed when the adapter is created. The formatter is used only by text rows.
 */
internal class SolleVelAdapter(
    private val onLinkClick: (String, String, String) -> Unit,
    private val showDisclaimer: Boolean,
    private val onDisclaimerClick: () -> Unit,
    private val onReadFullClick: () -> Unit,
    private val isExpanded: () -> Boolean,
    formatter: e,
) : BaseAdapter<Any>(diffCallback = MixedItemDiffCallback()) {

    /**
     * Each delegate pairs a factory that inflates a row layout with a predicate over the list
     * item. The predicate is what routes an item to that row type.
     */
    init {
        // Text rows are the only holders that get the read-full callback, the expanded check and
        // the markdown formatter.
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    TextViewHolder(
                        view = parent.inflateView(R.layout.analytic_selection_text_item, parent, false),
                        onReadFull = onReadFullClick,
                        isExpanded = isExpanded,
                        formatter = formatter
                    )
                },
                { it is RegularSelectionTextViewState }
            )
        )
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    StockViewHolder(parent.inflateView(R.layout.analytic_selection_stock_item, parent, false), onLinkClick)
                },
                { it is RegularSelectionStockViewState }
            )
        )
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    BondViewHolder(parent.inflateView(R.layout.analytic_selection_bond_item, parent, false), onLinkClick)
                },
                { it is RegularSelectionBondViewState }
            )
        )
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    SpaceViewHolder(parent.inflateView(R.layout.base_space_item, parent, false))
                },
                { it is SpaceViewState }
            )
        )
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    AuthorsViewHolder(parent.inflateView(R.layout.analytic_selection_authors_item, parent, false))
                },
                { it is RegularSelectionAuthorsViewState }
            )
        )
        // The disclaimer holder gets the showDisclaimer flag as it was when the adapter was built,
        // not a live value.
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    DisclaimerViewHolder(parent.inflateView(R.layout.analytic_selection_disclaimer_item, parent, false), onDisclaimerClick, showDisclaimer)
                },
                { it is RegularSelectionDisclaimerViewState }
            )
        )
        // Placeholder rows are chosen by marker type: AllSelection items get the stock-shaped
        // shimmer layout, and NoneSelection items get the bond-shaped one.
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    StockShimmerViewHolder(parent.inflateView(R.layout.analytic_selection_stock_shimmer_item, parent, false))
                },
                { it is AllSelection }
            )
        )
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    BondShimmerViewHolder(parent.inflateView(R.layout.analytic_selection_bond_shimmer_item, parent, false))
                },
                { it is NoneSelection }
            )
        )
    }

    /**
     * Joins every content block of a text item into one styled text. Markdown blocks are rendered
     * through the formatter. When the list is collapsed, the holder schedules ellipsizing of the
     * text.
     */
    class TextViewHolder(
        view: View,
        @JvmField
        val onReadFull: () -> Unit,
        val isExpanded: () -> Boolean,
        val formatter: e,
    ) : BaseViewHolder<Any>(view) {

        // Looks up the required child views, failing with the id of the first missing one
        @JvmField val binding: MultiViewBinding = run {
            // id is reassigned just before each lookup, so when a lookup fails it still holds the
            // id that was searched for.
            var id = R.id.tv_blocks
            val tvBlocks = ViewBindings.findChildViewById<TextView>(view, R.id.tv_blocks)
            if (tvBlocks != null) {
                id = R.id.tv_read_full
                val tvReadFull = ViewBindings.findChildViewById<TextView>(view, R.id.tv_read_full)
                if (tvReadFull != null) {
                    // The cast fails with ClassCastException if the layout root is not a
                    // LinearLayout.
                    return@run MultiViewBinding(view as LinearLayout, tvBlocks, tvReadFull, 0)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        /**
         * Builds the text in a single pass over state.views, so the output keeps the order of the
         * blocks.
         */
        override fun bindItem(item: Any) {
            val state = item as RegularSelectionTextViewState
            // The gap is resolved to pixels from a dimension resource on every bind, so it follows
            // the current resources.
            val separatorSize = context.resources.getDimensionPixelSize(R.dimen.ds_margin_xxmedium_large)
            val spannableTexts = SpannableStringBuilder().apply {
                // An empty views list appends nothing and never reaches the index check below, so
                // tvBlocks gets empty text.
                state.views.forEachIndexed { index, body ->
                    val content = body.content
                    // Markdown is rendered from the plain string value of the content, so any
                    // spans already on that text are dropped before Markwon parses it.
                    val text = if (content.isMarkdown()) {
                        formatter.toMarkdown(body.content.text.toString())
                    } else {
                        body.content.text
                    }
                    // The three-argument append puts the Body2 appearance span on just the
                    // appended range. The exclusive flags stop later appends from extending that
                    // span.
                    append(
                        text,
                        TextAppearanceSpan(context, R.style.TextAppearance_DS_Body2),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Blocks are compared by position. Every block except the last one is
                    // followed by a separator, so the text never ends with a gap.
                    if (index != state.views.size - 1) {
                        // Drop trailing whitespace before the separator
                        while (isNotEmpty() && last().isWhitespace()) {
                            // Trimming removes one character at a time. A whitespace-only block is
                            // removed completely, and so is the trailing newline of the separator
                            // before it. For example, blocks "A", "  ", "B" give "A\n \n" then "A"
                            // then "A\n \nB", so no double gap appears. The last block is never
                            // trimmed.
                            delete(length - 1, length)
                        }
                        // The vertical space span covers all three characters of the separator, so
                        // the gap between blocks gets the height from the dimension resource.
                        append(
                            "\n \n",
                            VerticalSpaceSpan(separatorSize),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            // The builder is frozen into an immutable copy. The same instance goes to tvBlocks and
            // to the ellipsize runnable.
            val text = SpannedString(spannableTexts)
            binding.tvBlocks.text = text
            // OneShotPreDrawListener runs the runnable once, before the next draw, after tvBlocks
            // has been laid out with the new text, and then removes itself. When the list is
            // expanded, nothing is scheduled and the full text stays.
            if (!isExpanded()) {
                PreDrawActions.add(binding.tvBlocks, EllipsizeTextRunnable(binding.tvBlocks, binding, this, text))
            }
        }
    }

    /**
     * Shows one stock card. The onClick callback receives the stock's isin, ticker and class code.
     */
    class StockViewHolder(view: View, @JvmField val onClick: (String, String, String) -> Unit) : BaseViewHolder<Any>(view) {

        // Looks up the required child views, failing with the id of the first missing one
        private val binding: StockBinding = run {
            // The barrier and the two price label views are only checked for presence. They are
            // not kept in the binding.
            var id = R.id.barrier
            if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier) != null) {
                id = R.id.constraint_layout
                val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_layout)
                if (constraintLayout != null) {
                    id = R.id.divider
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                    if (divider != null) {
                        id = R.id.logo
                        val logo = ViewBindings.findChildViewById<DesignInstrumentLogoWithBadgeView>(view, R.id.logo)
                        if (logo != null) {
                            id = R.id.tv_current_price
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_current_price) != null) {
                                id = R.id.tv_current_price_value
                                val tvCurrentPriceValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_current_price_value)
                                if (tvCurrentPriceValue != null) {
                                    id = R.id.tv_group_name
                                    val tvGroupName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_group_name)
                                    if (tvGroupName != null) {
                                        id = R.id.tv_instrument_name
                                        val tvInstrumentName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_instrument_name)
                                        if (tvInstrumentName != null) {
                                            id = R.id.tv_potential_price
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_potential_price) != null) {
                                                id = R.id.tv_potential_price_value
                                                val tvPotentialPriceValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_potential_price_value)
                                                if (tvPotentialPriceValue != null) {
                                                    id = R.id.tv_stock_dividend_yield
                                                    val tvStockDividendYield = ViewBindings.findChildViewById<TextView>(view, R.id.tv_stock_dividend_yield)
                                                    if (tvStockDividendYield != null) {
                                                        id = R.id.tv_value
                                                        val tvValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_value)
                                                        if (tvValue != null) {
                                                            // The card root must be a MaterialCardView, or this
                                                            // cast throws.
                                                            return@run StockBinding(
                                                                view as MaterialCardView,
                                                                constraintLayout,
                                                                divider,
                                                                logo,
                                                                tvCurrentPriceValue,
                                                                tvGroupName,
                                                                tvInstrumentName,
                                                                tvPotentialPriceValue,
                                                                tvStockDividendYield,
                                                                tvValue
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        /**
         * Fills the card from the stock state. It also moves tvValue according to whether the
         * stock pays dividends.
         */
        override fun bindItem(item: Any) {
            val state = item as RegularSelectionStockViewState
            binding.tvInstrumentName.text = state.name
            binding.tvGroupName.text = state.group
            binding.tvValue.withDateParser(state.value, SolleVelContentType.STOCKS, state.isDividend)

            // GONE also removes the yield line's space from layout. VISIBLE brings it back when a
            // recycled card shows a dividend stock.
            val dividendVisibility = if (state.isDividend) View.VISIBLE else View.GONE
            with(binding.tvStockDividendYield) {
                visibility = dividendVisibility
            }

            // Holders are recycled, so both branches set the bias, the bottom anchor and the
            // margin. That overwrites whatever the previous item left in the cloned constraints.
            // applyTo then writes the edited copy back to the layout.
            ConstraintSet().apply {
                clone(binding.constraintLayout)
                if (state.isDividend) {
                    // With bias 1.0, tvValue sits at the bottom of its span, just above the yield
                    // line with a small margin. Without dividends it is centred, with bias 0.5,
                    // above the divider and no margin.
                    getConstraint(binding.tvValue.id).layout.verticalBias = 1.0f
                    connect(binding.tvValue.id, ConstraintSet.BOTTOM, binding.tvStockDividendYield.id, ConstraintSet.TOP)
                    setMargin(binding.tvValue.id, ConstraintSet.BOTTOM, context.resources.getDimensionPixelSize(R.dimen.ds_margin_xxxsmall))
                } else {
                    getConstraint(binding.tvValue.id).layout.verticalBias = 0.5f
                    connect(binding.tvValue.id, ConstraintSet.BOTTOM, binding.divider.id, ConstraintSet.TOP)
                    setMargin(binding.tvValue.id, ConstraintSet.BOTTOM, 0)
                }
                applyTo(binding.constraintLayout)
            }

            // Prices arrive as strings. Each one is parsed separately, so one bad value does not
            // affect the other.
            binding.tvCurrentPriceValue.text = state.currentPrice.formatPrice()
            binding.tvPotentialPriceValue.text = state.potentialPrice.formatPrice()

            // The instrument name goes to the logo view along with the URL.
            binding.logo.loadLogo(state.logoUrl, state.name, true)
            binding.logo.badgeType = state.badgeType

            // The lambda captures the state of this bind, so a recycled card reports the item it
            // is showing now.
            setThrottledClickListener({
                onClick(state.isin, state.ticker, state.classCode)
            }, binding.root)
        }

        /**
         * BigDecimal(String) throws NumberFormatException on text such as "" or "n/a". runCatching
         * turns that, or any failure in format, into null, and null shows the short unknown-value
         * string. A value like "123.45" is parsed and formatted as money.
         */
        private fun String.formatPrice(): String {
            return runCatching { Money(BigDecimal(this)).format() }.getOrNull()
                ?: context.resources.getString(R.string.unknown_value_short)
        }
    }

    /**
     * Shows one bond card. Clicks pass the bond's isin, ticker and class code to onClick.
     */
    class BondViewHolder(view: View, @JvmField val onClick: (String, String, String) -> Unit) : BaseViewHolder<Any>(view) {

        // Looks up the required child views, failing with the id of the first missing one
        private val binding: CardBinding = run {
            var id = R.id.logo
            val logo = ViewBindings.findChildViewById<DesignInstrumentLogoWithBadgeView>(view, R.id.logo)
            if (logo != null) {
                id = R.id.tv_instrument_name
                val tvInstrumentName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_instrument_name)
                if (tvInstrumentName != null) {
                    id = R.id.tv_offer
                    val tvOffer = ViewBindings.findChildViewById<TextView>(view, R.id.tv_offer)
                    if (tvOffer != null) {
                        id = R.id.tv_value
                        val tvValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_value)
                        if (tvValue != null) {
                            // The card root must be a MaterialCardView, or this cast throws.
                            return@run CardBinding(view as MaterialCardView, logo, tvInstrumentName, tvOffer, tvValue, 2)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        override fun bindItem(item: Any) {
            val state = item as RegularSelectionBondViewState
            binding.tvInstrumentName.text = state.name
            // Only an empty date falls back to the unknown-value string. A string of spaces is
            // shown as it is.
            binding.tvOffer.text = state.bondDate.ifEmpty { context.resources.getString(R.string.unknown_value_short) }
            // Bonds pass null for the dividend flag that stock cards supply.
            binding.tvValue.withDateParser(state.value, SolleVelContentType.BONDS, null)

            binding.logo.loadLogo(state.logoUrl, state.name, true)
            binding.logo.badgeType = state.badgeType

            setThrottledClickListener({
                onClick(state.isin, state.ticker, state.classCode)
            }, binding.root)
        }
    }

    /**
     * The whole row is a single TextView, used as both title and subtitle of the binding.
     */
    private class AuthorsViewHolder(view: View) : BaseViewHolder<Any>(view) {
        private val binding: TextPairBinding

        init {
            val textView = view as TextView
            // If the inflated root is not a TextView, the cast throws when the holder is built.
            binding = TextPairBinding(textView, textView, 0)
        }

        override fun bindItem(item: Any) {
            val state = item as RegularSelectionAuthorsViewState
            // The plural form is chosen by the number of authors, and the names follow, joined
            // with the default ", " and one leading space. For example, ["A", "B"] gives the
            // plural for 2, then " A, B". An empty list still adds the prefix, so the result is
            // the form for 0 plus " ".
            binding.tvSubtitle.text = binding.tvTitle.resources.getQuantityString(R.plurals.sir_authors, state.authors.size) +
                state.authors.joinToString(prefix = " ")
        }
    }

    /**
     * The shimmer holders add no members beyond BaseViewHolder. Their rows show only what the
     * inflated shimmer layout contains.
     */
    private class StockShimmerViewHolder(view: View) : BaseViewHolder<AllSelection>(view)

    private class BondShimmerViewHolder(view: View) : BaseViewHolder<NoneSelection>(view)
}
