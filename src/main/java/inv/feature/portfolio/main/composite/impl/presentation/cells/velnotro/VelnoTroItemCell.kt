/*
 * Binds one entry onto a VelnoTroItemView. The action type and instrument name are set as plain
 * text. Each payment and the deadline go through a converter that is built on every bind from this
 * cell and the RecyclerView's context. The logo loads from the entry's image URL, with the first
 * character of the title passed along. A click hands the entry's detailsUri to onLinkClick.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding5.VelnoTroItemBinding
import app.cells.BindableItem
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import app.ui.recycler.VelnoTroEntry
import app.ui.recycler.VelnoTroItemModel
import ru.melrano.investor.R
import ui.common.ThemeAttrs

/**
 * One corporate action card in the section's carousel: the action type, the instrument name and
 * logo, the payment lines and the deadline, each line in its own colour. A tap opens the card's
 * link.
 */
internal class VelnoTroItemCell(
    private val parent: RecyclerView,
    private val entry: VelnoTroEntry,
    private val onLinkClick: (String) -> Unit,
) : BindableItem<VelnoTroItemBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.velnotro_item_cell

    override fun createBinding(view: View): VelnoTroItemBinding = VelnoTroItemBinding(view as VelnoTroItemView)

    override fun bind2(binding: VelnoTroItemBinding, position: Int) {
        val view = binding.root
        // A new converter is made on each bind, and only the context of the parent RecyclerView is
        // taken from it.
        val toSpanned = VelnoTroItemCellToSpanned1(this, parent.context)
        view.setActionType(entry.velnoTroTitle)
        view.setName(entry.instrumentTitle)
        // The fold puts a newline between payments and none before the first, so two payments give
        // "p1\np2" and an empty list gives empty text.
        view.setAmount(
            entry.payments.fold(SpannableStringBuilder()) { text, payment ->
                if (text.isNotEmpty()) text.append("\n")
                // The cast picks the append(CharSequence) overload, so spans in the converted text
                // are kept rather than flattened.
                text.append(toSpanned(payment) as CharSequence)
            }
        )
        view.setDate(toSpanned(entry.deadLine) as CharSequence)
        (view.binding.logoView as DesignInstrumentLogoWithBadgeView).loadLogo(entry.instrumentImageUrl, entry.instrumentTitle.take(1), false)
        // The listener captures this cell's entry, so a rebound view opens the link of the entry
        // it shows now.
        view.setOnClickListener { onLinkClick(entry.detailsUri) }
    }

    /**
     * Sameness rests only on VelnoTroEntry equality; parent and onLinkClick are ignored.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        other is VelnoTroItemCell && other.entry == entry

    companion object {
        /**
         * The model's text in the colour of its theme attribute.
         */
        fun formatItem(model: VelnoTroItemModel, context: Context): CharSequence =
            SpannableString(model.text).apply {
                // The span covers every character from 0 to length. Being exclusive at both ends,
                // it does not stretch over text later inserted at either edge.
                setSpan(
                    ForegroundColorSpan(ThemeAttrs.resolveColor(model.color, context)),
                    0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }
}
