/*
 * Shows a pinned research card: an optional logo, a meta text carrying spans, and a title, all
 * bound through ItemMetaBinding. The spans are pulled out of the meta text once, at construction.
 * bind2 gives them the current context and clickListener, and onViewRecycled sets both back to
 * null, so the span objects hold no view-side references between binds. onStart only forwards to
 * onAction, and onStop does nothing.
 */
package inv.feature.feed.main.impl.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import ui.binding.ItemMetaBinding
import app.cells.BindableItem
import feed.ResearchCard
import app.ui.text2.LinkTouchMethod
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import app.ui.spans.ContextAware
import app.ui.spans.TaggedClickSpan

internal class FeedHeaderCell(val headerData: ResearchCard, val clickListener: (View, Any) -> Unit, val onAction: () -> Unit) :
    BindableItem<ViewBinding>(0), ScrollCallback {

    override fun getLayoutRes(): Int
        = R.layout.feed_main_pinned_card
    val fullSpan: Boolean
        get() = true
    private val clickSpans: Array<out TaggedClickSpan>
    private val textSpans: Array<out ContextAware>

    /**
     * Scans the whole meta text, from 0 to length, once, so that bind2 and onViewRecycled reuse
     * the same two arrays instead of searching the text again.
     */
    init {
        headerData.meta.let { data ->
            clickSpans = data.getSpans(0, data.length, TaggedClickSpan::class.java)
            textSpans = data.getSpans(0, data.length, ContextAware::class.java)
        }
    }

    override fun createBinding(view: View): ViewBinding {
        return ItemMetaBinding.bind(view).also {
            it.rootLayout.clipToOutline = true
        }
    }

    override fun onViewRecycled(binding: ViewBinding) {
        binding as ItemMetaBinding
        textSpans.forEach {
            it.setContext(null)
        }

        clickSpans.forEach {
            it.listener = null
        }
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        binding as ItemMetaBinding
        textSpans.forEach {
            it.setContext(getContext2())
        }

        clickSpans.forEach {
            it.listener = clickListener
        }

        // A logo of 0 means there is no image, so the view is hidden.
        binding.image.visibility = if (headerData.logo == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.image.setImageResource(headerData.logo)
        binding.metaText.text = headerData.meta
        binding.metaText.movementMethod = LinkTouchMethod
        binding.titleText.text = headerData.title
    }

    override fun onStart() {
        onAction()
    }

    override fun onStop() {

    }
}
