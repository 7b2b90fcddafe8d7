/*
 * Shows a fixed list of ResourceItems in a RecyclerView and picks a view factory for each item.
 * The view type is the position, so onCreateViewHolder reads the item at that index and builds a
 * factory for its subtype. Resource, Button and Cell items get the click callback; Button and Cell
 * items also get their listeners. onBindViewHolder then binds the holder to the item at the same
 * index.
 */
package efs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resource.ui.CellResourceFactory
import app.resource.ui.FatHeaderFactory
import app.resource.ui.HeaderFactory
import app.resource.ui.ProductResourceFactory
import app.resource.ui.ResourceButtonFactory
import app.resource.ui.ResourceViewFactory
import app.resource.ui.SpacerFactory
import app.money.speech.MoneySpeechFormatter
import androidx.recyclerview.widget.ListAdapter
import app.ui.recycler2.BindingViewHolder
import app.widget4.ViewHolderFactory
import app.efs.datewidget.ResultSetter
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource

internal class ResourceAdapter(
    items: ArrayList<ResourceItem>,
    private val columnCount: Int,
    private val actionHandler: MoneySpeechFormatter,
    onResourceClick: ResultSetter,
    private val cellListener: ViewHolderFactory.RawViewHolderFactory,
    private val buttonListener: ViewHolderFactory.SimpleViewHolderFactory
) : ListAdapter<ResourceItem, RecyclerView.ViewHolder>(ResourceDiffCallback()) {

    /**
     * Positions and the count come from this constructor list, not from a list submitted to
     * ListAdapter.
     */
    val items: List<ResourceItem> = items
    /**
     * ResultSetter is stored as a plain (EfsResource) -> Unit, the form the factories take.
     */
    private val onResourceClick: (EfsResource) -> Unit = onResourceClick

    // The view type is the position, so each item picks its own factory
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType equals the position (see getItemViewType), so this is the item the holder is
        // created for.
        val item = items[viewType]

        // Button and Cell items pass resource.state to their factories, with an empty string when
        // it is null.
        val factory: ResourceViewFactory = when (item) {
            is ResourceItem.Resource ->
                ProductResourceFactory(
                    onResourceClick,
                    columnCount,
                    actionHandler
                )
            is ResourceItem.Spacer -> SpacerFactory()
            is ResourceItem.Header -> HeaderFactory()
            is ResourceItem.FatHeader -> FatHeaderFactory()
            is ResourceItem.Button ->
                ResourceButtonFactory(item.resource.state ?: "", onResourceClick, buttonListener)
            is ResourceItem.Cell ->
                CellResourceFactory(item.resource.state ?: "", cellListener, onResourceClick)
        }
        // parent must be a RecyclerView for this cast. The holder is returned as a
        // BindingViewHolder, which onBindViewHolder casts back to.
        return factory.createViewHolder(inflater, parent as RecyclerView) as BindingViewHolder<*>
    }

    /**
     * Unchecked cast: this relies on onCreateViewHolder having returned a BindingViewHolder for
     * this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<ResourceItem>).bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * No two positions share a view type; with 10 items there are 10 types, so a holder is only
     * ever reused for its own position.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * Both checks use equality, so an item whose content changes counts as a different item rather
     * than the same item with new content.
     */
    class ResourceDiffCallback : DiffUtil.ItemCallback<ResourceItem>() {

        override fun areItemsTheSame(oldItem: ResourceItem, newItem: ResourceItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ResourceItem, newItem: ResourceItem): Boolean {
            return oldItem == newItem
        }
    }
}
