/*
 * Renders a block of CMS selection items under a header, in one of two modes chosen per bind: with
 * more than one item, a horizontal RecyclerView backed by this cell's own adapter; otherwise a
 * single wide card filled from the first item. createBinding looks up every required view, sets
 * the header title and adds the spacing decoration once per created view. The cell also acts as a
 * ScrollCallback. onStart dispatches "SCROLL" events, either for the single item or for the range
 * the list currently shows. reportVisibleItems is public so the scroll listener built in bind2,
 * which gets this cell and the binding, can use it.
 */
package inv.feature.market.main.composite.presentation.cell.cmsmarketselection

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import coil.request.ImageRequest

import com.google.android.material.card.MaterialCardView

import feed.composite.CellActionDispatcher
import bindings.Fill2
import app.cells.BindableItem
import app.recycler.decoration.EdgeSpacingDecoration
import app.imageloader.ImageLoaderHolder
import app.listeners2.MultiActionClickListener
import app.cms.CmsSelectionItem
import scroll.CmsScrollListener
import app.scroll3.ScrollCallback
import views.ViewFinder
import androidx.viewbinding.ViewBindings

import inv.requkler.RequklerAdapter

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

class CmsMarketSelectionCell(
    private val title: String,
    items: List<CmsSelectionItem>
) : BindableItem<ViewBinding>(0), ScrollCallback {

    private val items: List<CmsSelectionItem> = items

    override fun getLayoutRes(): Int = R.layout.market_cms_selection_cell

    /**
     * Item cells are built once per cell instance, so every bind2 pushes the same cell objects
     * into the adapter instead of rebuilding them.
     */
    private val itemCells = items.map { CmsMarketSelectionItemCell(it) }
    /**
     * The adapter belongs to this cell, not to a view holder, and gets its decorator once at
     * construction, before any binding uses it.
     */
    private val adapter = RequklerAdapter().also { it.addDecorator(CellActionDispatcher(this, 4)) }
    private val itemDecoration = EdgeSpacingDecoration()

    override fun createBinding(root: View): ViewBinding {
        // id always holds the view currently being looked up, so the exception names the first
        // missing one; if cms_title is absent, id is R.id.cms_title when the throw runs.
        var id = R.id.background_image
        val backgroundImage = ViewBindings.findChildViewById(root, R.id.background_image) as ImageView?
        if (backgroundImage != null) {
            id = R.id.cms_items_container
            val cmsItemsContainer = ViewBindings.findChildViewById(root, R.id.cms_items_container) as RecyclerView?
            if (cmsItemsContainer != null) {
                id = R.id.cms_title
                val cmsTitle = ViewBindings.findChildViewById(root, R.id.cms_title) as TextView?
                if (cmsTitle != null) {
                    id = R.id.cms_wide_item
                    val cmsWideItem = ViewBindings.findChildViewById(root, R.id.cms_wide_item) as MaterialCardView?
                    if (cmsWideItem != null) {
                        id = R.id.header
                        val header = ViewBindings.findChildViewById(root, R.id.header) as DesignHeaderBasicField?
                        if (header != null) {
                            val binding = Fill2(
                                root as ConstraintLayout,
                                backgroundImage,
                                cmsItemsContainer,
                                cmsTitle,
                                cmsWideItem,
                                header
                            )
                            // The title is constant for this cell, so it is applied when the view
                            // is created rather than on every bind.
                            header.setTitleText(title)
                            header.contentDescription = title.toString()
                            // Adding the decoration here happens once per created view, not on
                            // each bind.
                            cmsItemsContainer.addItemDecoration(itemDecoration)
                            return binding
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as Fill2
        // Only more than one item selects list mode; exactly one item uses the wide card, and an
        // empty list reaches items.first() in the else branch, which throws
        // NoSuchElementException.
        if (items.size > 1) {
            binding.cmsWideItem.isVisible = false
            binding.cmsItemsContainer.isVisible = true
            with(binding.cmsItemsContainer) {
                // Passing true to swapAdapter removes and recycles the views already in the
                // RecyclerView before this cell's adapter takes over.
                swapAdapter(this@CmsMarketSelectionCell.adapter, true)
                this@CmsMarketSelectionCell.adapter.updateSections(itemCells, true)
                addOnScrollListener(CmsScrollListener(this@CmsMarketSelectionCell, binding))
            }
        } else {
            val item = items.first()
            binding.cmsItemsContainer.isVisible = false
            with(binding.cmsWideItem) {
                isVisible = true
                binding.cmsTitle.text = item.title
                binding.cmsTitle.setTextColor(item.titleColor)
                binding.backgroundImage.run {
                    // The background image loads asynchronously through the shared image loader,
                    // with the ImageView itself as the request target.
                    ImageLoaderHolder.getImageLoader(context).enqueue(
                        ImageRequest.Builder(context).apply {
                            data(item.imageUrl)
                            target(this@run)
                        }.build()
                    )
                }
                setCardBackgroundColor(item.backgroundColor)
                // The click listener gets this cell and the item itself, so the click carries
                // which entry was tapped.
                setOnClickListener(MultiActionClickListener(11, this@CmsMarketSelectionCell, item))
            }
        }
    }

    // Reports the items currently visible in the horizontal list.
    fun reportVisibleItems(binding: Fill2) {
        // The safe cast means that with no layout manager, or one that is not a
        // LinearLayoutManager, nothing is reported.
        val layoutManager = binding.cmsItemsContainer.layoutManager as? LinearLayoutManager
        layoutManager?.let {
            val firstPosition = it.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            // The end index is inclusive of lastPosition: first 1 and last 3 give items 1, 2 and
            // 3. The sublist is wrapped in listOf, so this event carries a list holding one list,
            // whereas onStart's single-item case carries a list holding the item.
            dispatchEvent("SCROLL", listOf(items.subList(firstPosition, lastPosition + 1)))
        }
    }

    override fun onStart() {
        // One item is reported directly and an empty list reports nothing; several items need a
        // bound holder, since visibility comes from its layout manager.
        if (items.size == 1) {
            dispatchEvent("SCROLL", listOf(items.first()))
        } else if (items.size > 1) {
            // Without a holder or binding yet, the let block is skipped and no event is sent.
            holder?.binding?.let { reportVisibleItems(it as Fill2) }
        }
    }

    override fun onStop() {}
}
