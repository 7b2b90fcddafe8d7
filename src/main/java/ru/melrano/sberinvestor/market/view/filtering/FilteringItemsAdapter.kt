/*
 * Sets up a list adapter for market filter rows, choosing a layout and view holder by each item's
 * state class and handing the constructor callbacks to those holders.
 */
package ru.melrano.sberinvestor.market.view.filtering

import android.view.LayoutInflater

import app.recycler.FunctionalAdapterDelegate

import databinding.FilteringItemBinding
import databinding.FilteringSwitchItemBinding

import inv.coreui.adapter.BaseAdapter

import market.FilteringItemState
import market.FilteringSwitchItemState

import market.filters.ui.CheckableFilterViewHolder
import market.filters.ui.FilterToggleViewHolder

import ru.melrano.sberinvestor.market.models.domain.FilteringType

/**
 * Items are typed Any so that both kinds of row state can share one list.
 */
class FilteringItemsAdapter(
  private val onTypeSelected: (FilteringType) -> Unit,
  private val onSwitchToggled: (FilteringType, Boolean) -> Unit,
  private val onReset: () -> Unit,
) : BaseAdapter<Any>() {

  init {
    // Items that are FilteringItemState get an inflated filter row, not attached to the parent
    // yet, wired to onTypeSelected.
    addDelegate(
      FunctionalAdapterDelegate(
        { parent ->
          val filterToggleBinding = FilteringItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
          FilterToggleViewHolder(filterToggleBinding, onTypeSelected)
        },
        { it is FilteringItemState },
      )
    )
    addDelegate(
      FunctionalAdapterDelegate(
        { parent ->
          val checkableFilterBinding = FilteringSwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
          // Switch rows receive both the toggle and the reset callbacks.
          CheckableFilterViewHolder(checkableFilterBinding, onSwitchToggled, onReset)
        },
        { it is FilteringSwitchItemState },
      )
    )
  }
}
