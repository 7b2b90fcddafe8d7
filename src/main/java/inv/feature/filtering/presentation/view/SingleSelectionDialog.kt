/*
 * Single-choice form of the selection dialog. In its radio adapter, the tapped item becomes the
 * whole selection and is written to the view model's selection flow and to its source.
 */
package inv.feature.filtering.presentation.view

import app.filter.chips.FilterItemAdapter
import selection.SingleSelectionViewModel

abstract class SingleSelectionDialog<Item : Any> : SelectionDialog<Item, Item, FilterRadioAdapter<Item>.FilterRadioViewHolder>() {

  abstract fun getItemListener(): SingleSelectionViewModel<Item>

  final override fun createAdapter(): FilterItemAdapter<Item, FilterRadioAdapter<Item>.FilterRadioViewHolder> {
    val itemListener = getItemListener() as SingleSelectionViewModel<Item>
    return FilterRadioAdapter { item ->
      itemListener.selectionFlow.value = item
      itemListener.source.setCurrent(item)
    }
  }
}
