/*
 * Drives endless scrolling by putting the caller's adapter and a PagingAdapter footer together in
 * a ConcatAdapter. A scroll listener asks for the next page as the list nears its end. Callers
 * report progress through setLoadState, which notifies the footer's change and stores the state
 * the listener checks. attachToRecyclerView needs a LinearLayoutManager and undoes its wiring on
 * the owner's onDestroy.
 */
package inv.requkler.paging

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ConcatAdapter

class Paginator(
    private val adapter: RecyclerView.Adapter<*>,
    private val loadMore: () -> Unit,
    retryAction: () -> Unit
) {
    private val prefetchDistance = 5

    private val holder = PagingAdapter(retryAction)

    fun attachToRecyclerView(owner: LifecycleOwner, recyclerView: RecyclerView) {
        // The cast throws if the RecyclerView uses a different layout manager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                if (holder.state == LoadState.Initial) return
                val visibleItemCount = layoutManager.getItemCount()
                val firstVisibleItem = layoutManager.getChildCount()
                // Loading, Error, Done and Initial all count as done, so only Idle with endReached
                // false allows a load.
                val loadDone = holder.state.let { it !is LoadState.Idle || it.endReached }
                // Callbacks with no vertical movement go ahead only when the child count equals
                // the item count.
                if ((dy == 0 && visibleItemCount != firstVisibleItem) || loadDone) return
                val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // With 30 items, 8 children and a first visible position of 17, the sum is 25 and
                // the threshold is 30 - 5 = 25, so the next page is requested.
                if (
                    firstVisiblePosition >= 0 &&
                    firstVisibleItem + firstVisiblePosition >= visibleItemCount - prefetchDistance &&
                    holder.state != LoadState.Loading
                ) {
                    // Posting runs loadMore after this scroll callback rather than inside it.
                    view.post(loadMore)
                }
            }
        }

        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Detaching the adapter on destroy means the list no longer holds the adapters.
                recyclerView.setAdapter(null)
                recyclerView.removeOnScrollListener(scrollListener)
            }
        })

        // The footer comes after the caller's items in the combined list.
        recyclerView.setAdapter(ConcatAdapter(adapter, holder))
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun setLoadState(newState: LoadState) {
        // Data class states compare by value, so the same Error instance, or an equal one, set
        // again causes no notification.
        if (holder.state != newState) {
            // Error and Loading states are shown as a single footer item at position 0
            val oldIsError = holder.state.let { it is LoadState.Error || it is LoadState.Loading }
            val newIsError = newState.let { it is LoadState.Error || it is LoadState.Loading }

            when {
                // Footer leaves, DefaultLifecycleObserver.g. Loading to Idle.
                oldIsError && !newIsError -> holder.notifyItemRangeRemoved(0, 1)
                newIsError && !oldIsError -> holder.notifyItemRangeInserted(0, 1)
                oldIsError && newIsError -> {
                    // Footer stays, DefaultLifecycleObserver.g. Loading to Error; only position 0 is touched.
                    holder.notifyItemChanged(0)
                }
            }

            // The state is stored only after the notification, so the checks above saw the
            // previous state.
            holder.state = newState
        }
    }
}
