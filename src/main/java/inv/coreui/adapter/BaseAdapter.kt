package inv.coreui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.recycler.AdapterDelegate
import app.recycler.BaseViewHolder
import app.recycler.ListDiffCallback
import app.recycler.OnItemClickListener

/**
 * A RecyclerView adapter that hands each item to the first delegate that claims it. The view
 * type of an item is the index of that delegate. With a [diffCallback], [setItems] dispatches
 * the changes found by DiffUtil; without one it redraws the whole list.
 */
open class BaseAdapter<T>(
    private val diffCallback: DiffUtil.ItemCallback<in T>? = null,
    delegates: List<AdapterDelegate<T>> = emptyList(),
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private val delegates: MutableList<AdapterDelegate<T>> = delegates.toMutableList()

    @JvmField
    val items: ArrayList<T> = ArrayList()

    /** Starts with [items] shown; later lists go through [setItems] and [diffCallback]. */
    constructor(items: List<T>, diffCallback: DiffUtil.ItemCallback<in T>?) : this(diffCallback) {
        this.items.addAll(items)
    }

    /** When set, a tap on a row's view reports that view and the row's item. */
    @JvmField
    var onItemClickListener: OnItemClickListener? = null

    fun addDelegate(delegate: AdapterDelegate<T>) {
        delegates.add(delegate)
    }

    /** The same as [addDelegate]; a delegate for a supertype of T takes T items too. */
    @Suppress("UNCHECKED_CAST")
    fun register(delegate: AdapterDelegate<in T>) {
        addDelegate(delegate as AdapterDelegate<T>)
    }

    /** `+delegate` in a subclass's init adds that delegate. */
    @Suppress("UNCHECKED_CAST")
    operator fun AdapterDelegate<in T>.unaryPlus() {
        // A delegate for a supertype of T takes T items too: T is only ever handed in.
        addDelegate(this as AdapterDelegate<T>)
    }

    /** Shows [items]; null shows an empty list, as in [setItems]. */
    fun submitList(items: List<T>?) {
        setItems(items.orEmpty())
    }

    /** Shows [items], then runs [commitCallback]: the list is committed at once. */
    fun submitList(items: List<T>?, commitCallback: () -> Unit) {
        submitList(items)
        commitCallback()
    }

    /** When set, a tap on a row reports the row's item; null drops the row clicks. */
    var onItemClicked: ((T) -> Unit)? = null
        set(value) {
            field = value
            onItemClickListener = value?.let { callback ->
                @Suppress("UNCHECKED_CAST")
                OnItemClickListener { _, item -> callback(item as T) }
            }
        }

    @Suppress("UNCHECKED_CAST")
    open fun setItems(items: List<T>?) {
        val newItems = items.orEmpty()
        val callback = diffCallback
        if (callback == null) {
            this.items.clear()
            this.items.addAll(newItems)
            notifyDataSetChanged()
            return
        }
        val result = DiffUtil.calculateDiff(
            ListDiffCallback(this.items, newItems, callback as DiffUtil.ItemCallback<T>)
        )
        this.items.clear()
        this.items.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val index = delegates.indexOfFirst { it.isForItem(item) }
        check(index >= 0) { "No delegate for item at $position: $item" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        delegates[viewType].createViewHolder(parent as RecyclerView)

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, payloads: List<Any>) {
        // A holder reads its item (getItem) through the mapper, by its current position.
        holder.itemMapper = { index: Int -> items[index] }
        val listener = onItemClickListener
        if (listener != null) {
            holder.itemView.setOnClickListener { view ->
                val current = holder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(view, items[current])
            }
        }
        // The delegate by the item's own type: inside a ConcatAdapter the holder's itemViewType is the concat's.
        delegates[getItemViewType(position)].bindViewHolder(items[position], holder, payloads)
    }
}
