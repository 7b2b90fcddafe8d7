/*
 * Paging adapter that hands view-type lookup, holder creation and binding to an InvAdapterManager,
 * which reads its items from the paged list.
 */
package inv.coreui.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.recycler.AdapterDelegate
import app.recycler.BaseViewHolder
import app.recycler.ClickHandler
import app.recycler.OnItemClickListener

open class InvPagingAdapter<T : Any>(
  diffCallback: DiffUtil.ItemCallback<T>,
) : PagingDataAdapter<T, BaseViewHolder<*>>(diffCallback) {

  /**
   * Для обработки событий кликов по [BaseViewHolder.getRootView].
   */
  var itemClickListener: OnItemClickListener? = null

  /**
   * Items come from getItem, so requireNotNull throws for any position whose item is still a null
   * placeholder.
   */
  val manager = InvAdapterManager<T> { position: Int ->
    requireNotNull(getItem(position))
  }

  final override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
    // Always binds with an empty payload list, so partial payload updates are not passed on to the
    // manager.
    manager.onBindViewHolder(holder, position, emptyList())
  }

  final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
    // A click handler is attached only when itemClickListener is already set as the holder is
    // created and the holder is selectable; setting the field later does not reach holders that
    // already exist.
    return manager
      .onCreateViewHolder(parent, viewType)
      .also { holder ->
        itemClickListener?.takeIf { holder.isSelectable }?.let { listener ->
          holder.rootView.setOnClickListener(
            ClickHandler(0, listener, holder)
          )
        }
      }
  }

  final override fun getItemViewType(position: Int): Int {
    return manager.getItemViewType(position)
  }

  fun addListChangedListener(delegate: AdapterDelegate<T>) {
    manager.delegates.add(delegate)
  }
}
