/*
 * Displays a list of mixed view states (titles, markdown-capable text blocks, disclaimers and
 * spacers) by registering one delegate per state type in the adapter's init block. Each delegate
 * pairs a type check on the item with a factory that inflates that item's layout and builds its
 * holder. The adapter's constructor values reach only the holders that need them: the markdown
 * formatter goes to text blocks, and the action callback and compact flag go to disclaimers. Each
 * holder's bindItem casts the item back to the state type its delegate matched.
 */
package inv.feature.infoservice.sollevel.impl.presentation.adapter

import sollevel.ui.DisclaimerViewHolder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.views.SolleVelDetailTitleItemBinding
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import app.selection.disclaimer.DetailBlockTextViewState
import app.selection.disclaimer.RegularSelectionDisclaimerViewState
import app.selection.disclaimer.TitleViewState
import app.space.SpaceViewHolder
import app.space.SpaceViewState
import io.noties.markwon.Markwon as e
import inv.coreui.adapter.BaseAdapter
import layout.binding.SelectableRootBinding
import ru.melrano.investor.R
import unnamed.inflateView
import androidx.viewbinding.ViewBindings

class SelectionInstrumentTextAdapter(
    val compact: Boolean,
    val onAction: () -> Unit,
    markwon: e,
) : BaseAdapter<Any>() {
    init {
        // Title items are rendered as a single TextView with no formatting.
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    PlainTextHolder(
                        parent.inflateView(
                            R.layout.analytic_selection_detail_title_item,
                            parent,
                            false
                        )
                    )
                },
                { it is TitleViewState }
            )
        )
        // Text-block holders share the one formatter instance passed to the adapter.
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    TitleSubtitleHolder(
                        parent.inflateView(
                            R.layout.analytic_selection_detail_block_text_item,
                            parent,
                            false
                        ),
                        markwon
                    )
                },
                { it is DetailBlockTextViewState }
            )

        )
        // Both constructor properties go only to the disclaimer holder, so tapping its action
        // invokes the adapter's onAction.
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    DisclaimerViewHolder(
                        parent.inflateView(
                            R.layout.analytic_selection_disclaimer_item,
                            parent,
                            false
                        ),
                        onAction,
                        compact
                    )
                },
                { it is RegularSelectionDisclaimerViewState }
            )
        )
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    SpaceViewHolder(
                        parent.inflateView(
                            R.layout.base_space_item,
                            parent,
                            false
                        )
                    )
                },
                { it is SpaceViewState }
            )
        )
    }


    /**
     * Shows a TitleViewState's title; the inflated root must itself be a TextView, or the cast in
     * the binding line throws ClassCastException.
     */
    class PlainTextHolder(view: View) : BaseViewHolder<Any>(view) {
        val binding = SolleVelDetailTitleItemBinding(view as TextView, view)

        override fun bindItem(item: Any) {
            // The cast succeeds because the delegate only creates this holder for items that are
            // TitleViewState.
            val entity = item as TitleViewState
            binding.root.text = entity.title
        }
    }

    /**
     * Shows a DetailBlockTextViewState as a main text, which is formatted when it is marked as
     * markdown, above a plain subtitle.
     */
    class TitleSubtitleHolder(view: View, val formatter: e) : BaseViewHolder<Any>(view) {
        // Looks up the required child views; fails with the resource name of the first missing one.
        val binding: SelectableRootBinding = run {
            // missingId is advanced just before each lookup, so if main_text is found but subtitle
            // is absent, the exception names subtitle.
            var missingId = R.id.main_text
            val mainText = ViewBindings.findChildViewById(view, R.id.main_text) as TextView?
            if (mainText != null) {
                missingId = R.id.subtitle
                val subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as TextView?
                if (subtitle != null) {
                    // The root view is cast to LinearLayout, so a layout with another root type
                    // fails here even when both children exist.
                    return@run SelectableRootBinding(view as LinearLayout, mainText, subtitle, 0)
                }
            }
            // getResourceName turns the numeric id into a readable "package:type/name" string for
            // the error message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        override fun bindItem(item: Any) {
            val entity = item as DetailBlockTextViewState
            val description = entity.mainText
            // The subtitle is always set as-is, with no markdown handling.
            binding.subtitle.text = entity.subtitle
            // For markdown, the text is first converted to a String, so any spans it already
            // carried are dropped before formatting.
            binding.mainText.text =
                if (description.isMarkdown())
                    formatter.toMarkdown(description.text.toString())
                else description.text
        }
    }
}
