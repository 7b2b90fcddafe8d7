/*
 * Feed row for one FeedEntryModel: a title, meta text carrying spans, and an optional nested list
 * of market chips. The highlighted flag decides how interactive the row is, and applyClickState
 * applies it on every bind. A change of only that flag on the same model instance yields a
 * payload, which limits the rebind to that step. Spans found in the meta text get a context and
 * listeners on bind and drop them on recycle.
 */
package inv.feature.feed.coreui.presentation.cell

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import feed.FeedEntryModel
import holders.FeedEntryHolder
import inv.requkler.CellAdapter
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import app.ui.spans.ContextAware
import app.ui.spans.TaggedClickSpan
import app.ui.text2.LinkTouchMethod
import ui.common.ThemeAttrs
import ex.touch.AccessibilityEntryDelegate
import ex.touch.TouchBlocker

internal class FeedEntryCell(
    @JvmField internal val model: FeedEntryModel,
    private val position: Int,
    private val highlighted: Boolean,
    private val onClick: (View, Any) -> Unit,
    private val onPositionClick: (Int) -> Unit,
    @JvmField internal val onLinkClick: (String) -> Unit,
) : BindableItem<ViewBinding>(0), ScrollCallback {

    override fun getLayoutRes(): Int = R.layout.feed_coreui_cell_entry

    override fun isClickable(): Boolean = true

    /**
     * Built on first use only, so entries without market data never create it. Tapping a market
     * chip passes that chip's ISIN to onLinkClick and opens the stock's page (FeedEntryCellClickListener).
     */
    private val chipsAdapter: CellAdapter by lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = {
            CellAdapter().apply {
                clickListener = FeedEntryCellClickListener(this@FeedEntryCell)
            }
        },
    )

    /**
     * Read once from model.meta, the same text later set on holder.meta, so these span objects are
     * the ones the view shows.
     */
    private val clickSpans = model.meta.getSpans(0, model.meta.length, TaggedClickSpan::class.java)
    private val linkSpans = model.meta.getSpans(0, model.meta.length, ContextAware::class.java)

    override fun createBinding(view: View): ViewBinding {
        // id follows the child being looked up, so the exception names the first one missing: with
        // feed_info_container found but recycler_market_data absent, it names
        // recycler_market_data.
        var id = R.id.feed_info_container
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.feed_info_container)
        if (layout != null) {
            id = R.id.recycler_market_data
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_market_data)
            if (recycler != null) {
                id = R.id.text_meta
                val meta = ViewBindings.findChildViewById<TextView>(view, R.id.text_meta)
                if (meta != null) {
                    id = R.id.text_title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.text_title)
                    if (title != null) {
                        return FeedEntryHolder(view as LinearLayout, layout, recycler, meta, title)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val holder = viewBinding as FeedEntryHolder
        bindContent(holder)
    }

    override fun bindWithPayloads(viewBinding: ViewBinding, position: Int, payloads: List<Any?>) {
        val holder = viewBinding as FeedEntryHolder

        // A non-empty payload refreshes only the click state, leaving the text, the chips and the
        // accessibility delegate as they were last bound.
        if (payloads.isNotEmpty()) {
            applyClickState(holder)
        } else {
            bindContent(holder)
        }
    }

    private fun bindContent(holder: FeedEntryHolder) {
        linkSpans.forEach {
            it.setContext(getContext2())
        }
        // applyClickState runs next and sets these listeners back to null on rows that are not
        // highlighted.
        clickSpans.forEach {
            it.listener = onClick
        }

        applyClickState(holder)

        holder.meta.text = model.meta
        holder.title.text = model.title

        // Empty market data only hides the list, so chipsAdapter is never touched. Otherwise its
        // contents are replaced with one FeedMarketChipCell per item, and swapAdapter with true
        // recycles chip views left from a previous bind.
        if (model.marketData.isEmpty()) {
            holder.recycler.visibility = View.GONE
        } else {
            chipsAdapter.replaceSections(model.marketData.map { FeedMarketChipCell(it) })
            holder.recycler.swapAdapter(chipsAdapter, true)
            holder.recycler.visibility = View.VISIBLE
        }

        val accessibilityDelegate = AccessibilityEntryDelegate(this)
        ViewCompat.setAccessibilityDelegate(holder.layout, accessibilityDelegate)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun applyClickState(holder: FeedEntryHolder) {
        // Highlighted: spans get onClick, LinkTouchMethod lets the meta text pass taps to them,
        // chip touches go through, and the root gets the selectable-item foreground and becomes
        // clickable and focusable.
        if (highlighted) {
            for (span in clickSpans) {
                span.listener = onClick
            }

            holder.meta.movementMethod = LinkTouchMethod.instance

            holder.recycler.setOnTouchListener(null)

            holder.root.foreground = ThemeAttrs.resolveDrawable(android.R.attr.selectableItemBackground, getContext2())
            holder.root.isClickable = true
            holder.root.isFocusable = true
        } else {
            for (span in clickSpans) {
                span.listener = null
            }

            holder.meta.movementMethod = null

            holder.recycler.setOnTouchListener(TouchBlocker())

            holder.root.foreground = ColorDrawable(ThemeAttrs.resolveColor(R.attr.feedMainOverlay, getContext2()))
            holder.root.isClickable = false
            holder.root.isFocusable = false
        }
    }

    override fun onStart() {
        // Every tenth entry reports its position
        if (position % 10 == 0) {
            onPositionClick(position)
        }
    }

    override fun onStop() {
        // do nothing
    }

    override fun getChangePayload(newItem: BindableItem<*>): Any? {
        newItem as FeedEntryCell

        // Example: the same model object going from not highlighted to highlighted gives UPDATED,
        // while a different but equal model, or an unchanged flag, gives null.
        return if (highlighted != newItem.highlighted && model === newItem.model) {
            "UPDATED"
        } else {
            null
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other.javaClass) {
            return false
        }

        other as FeedEntryCell

        if (highlighted != other.highlighted) {
            return false
        }

        if (model != other.model) {
            return false
        }

        return true
    }

    override fun onViewRecycled(viewBinding: ViewBinding) {
        val holder = viewBinding as FeedEntryHolder

        // Clears what bindContent handed to the spans, so a recycled view's spans keep neither a
        // context nor callbacks.
        linkSpans.forEach {
            it.setContext(null)
        }
        clickSpans.forEach {
            it.listener = null
        }
    }
}
