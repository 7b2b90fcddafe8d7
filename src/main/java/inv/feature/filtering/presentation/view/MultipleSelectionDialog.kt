/*
 * Multiple-choice form of the selection dialog. Each check or uncheck in its checkbox adapter adds
 * the item to the current set or removes it. The new set is written to the view model's selection
 * flow and to its source.
 */
package inv.feature.filtering.presentation.view

import app.filter.chips.FilterItemAdapter
import selection.MultipleSelectionViewModel

abstract class MultipleSelectionDialog<Item> :
  SelectionDialog<Item, Set<Item>, FilterCheckboxAdapter<Item>.FilterCheckboxViewHolder>() {

  abstract fun getItemListener(): MultipleSelectionViewModel<Item>

  final override fun createAdapter(): FilterItemAdapter<Item, FilterCheckboxAdapter<Item>.FilterCheckboxViewHolder> {
    val itemListener = getItemListener()
    return FilterCheckboxAdapter { item, isChecked ->
      val selection = itemListener.selectionFlow.value
      // Set plus and minus leave the set as it is when the item is already in it or already
      // absent.
      val new = if (isChecked) {
        selection + item
      } else {
        selection - item
      }
      itemListener.selectionFlow.value = new
      itemListener.source.setCurrent(new)
    }
  }
}
