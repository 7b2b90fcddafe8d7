package inv.feature.tradeoperations.impl.presentation.cells.summary

import android.content.Context
import app.cells.BindableItem
import app.cells.Cell
import inv.requkler.RequklerAdapter
import ru.pellalor.nova.components.readonly.DesignHintBannerField

/** The context of the view that the cell is bound to (see BindableItem.requireContext). */
internal val BindableItem<*>.context: Context
    get() = requireContext()

/** The banner's subtitle text. */
internal var DesignHintBannerField.subtitleText: CharSequence?
    get() = subtitleView.text
    set(value) = setSubtitleText(value)

/** Shows [rows] in place of the adapter's rows, diffed against them. */
internal fun RequklerAdapter.update(rows: List<Cell>) = updateSections(rows, true)
