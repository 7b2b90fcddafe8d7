/*
 * Shows an operation's details as a RecyclerView list of view states, with five delegates that
 * each match one view state type and inflate a view holder for it. BaseAdapter takes the nested
 * diff callback, which compares old and new lists when items change. The constructor arguments are
 * used only by the header holder.
 */
package inv.feature.history.impl.presentation.view.adapter

import androidx.recyclerview.widget.DiffUtil
import app.history.holders.DealViewHolder
import app.history.holders.EmptyDealsViewHolder
import app.history.holders.FieldViewHolder
import app.history.holders.HeaderViewHolder
import inv.coreui.adapter.BaseAdapter
import inv.feature.history.impl.models.presentation.OperationDetailsDealViewState
import inv.feature.history.impl.models.presentation.OperationDetailsDealsHeaderViewState
import inv.feature.history.impl.models.presentation.OperationDetailsEmptyDealsViewState
import inv.feature.history.impl.models.presentation.OperationDetailsFieldViewState
import inv.feature.history.impl.models.presentation.OperationDetailsHeaderViewState
import inv.feature.history.impl.models.presentation.OperationDetailsViewState
import app.recycler.FunctionalAdapterDelegate
import app.format3.PathResolver
import ru.melrano.investor.R
import unnamed.inflateView

/**
 * The three flags and onRetry do not filter the list here. They are passed unchanged to the header
 * view holder, which decides how to use them.
 */
internal class OperationDetailsAdapter(
  private val actionListener: PathResolver,
  private val showHeader: Boolean,
  private val showDeals: Boolean,
  private val showEmptyDeals: Boolean,
  private val onRetry: () -> Unit,
) : BaseAdapter<OperationDetailsViewState>(diffCallback = ViewStateDiffCallback()) {
  /**
   * Both methods cast oldItem to OperationDetailsViewState, so an old item of any other type
   * throws ClassCastException.
   */
  class ViewStateDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Items count as the same only when equals holds. For example, a field item whose value
     * changes becomes unequal, so DiffUtil treats it as a removal plus an insertion rather than an
     * in-place change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
      return with(oldItem as OperationDetailsViewState) {
        equals(other = newItem)
      }
    }

    /**
     * This is reached only for pairs that areItemsTheSame accepted, and it checks only that both
     * have the same runtime class.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
      return with(oldItem as OperationDetailsViewState) {
        javaClass == newItem.javaClass
      }
    }
  }

  /**
   * Delegates are added in the constructor, so every view state type has a holder factory before
   * any item is bound.
   */
  init {
    // Each delegate inflates its layout into a view holder and handles the matching view state type.
    ::HeaderViewHolder.let { HeaderViewHolderFactory ->
      addDelegate(
        FunctionalAdapterDelegate(
          { parent -> HeaderViewHolderFactory(parent.inflateView(R.layout.operation_details_header_item, parent, false), actionListener, showHeader, showDeals, showEmptyDeals, onRetry) },
          { item -> item is OperationDetailsHeaderViewState }
        )
      )
    }
    ::FieldViewHolder.let { FieldViewHolderFactory ->
      addDelegate(
        FunctionalAdapterDelegate(
          { parent -> FieldViewHolderFactory(parent.inflateView(R.layout.operation_details_field_item, parent, false)) },
          { item -> item is OperationDetailsFieldViewState }
        )
      )
    }
    ::OperationDetailsDealsHeaderViewHolder.let { DealsHeaderViewHolderFactory ->
      addDelegate(
        FunctionalAdapterDelegate(
          { parent -> DealsHeaderViewHolderFactory(parent.inflateView(R.layout.operation_details_deals_header_item, parent, false)) },
          { item -> item is OperationDetailsDealsHeaderViewState }
        )
      )
    }
    ::DealViewHolder.let { DealsViewHolderFactory ->
      addDelegate(
        FunctionalAdapterDelegate(
          { parent -> DealsViewHolderFactory(parent.inflateView(R.layout.operation_deal_item_layout, parent, false)) },
          { item -> item is OperationDetailsDealViewState }
        )
      )
    }
    ::EmptyDealsViewHolder.let { EmptyDealsViewHolderFactory ->
      addDelegate(
        FunctionalAdapterDelegate(
          { parent -> EmptyDealsViewHolderFactory(parent.inflateView(R.layout.operation_details_empty_deals_view, parent, false)) },
          { it is OperationDetailsEmptyDealsViewState }
        )
      )
    }
  }
}
