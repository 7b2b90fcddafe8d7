package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.ButtonItemFactory
import app.select.holders.CellItemFactory
import app.select.holders.CheckableItemFactory
import app.select.holders.ItemFactory
import app.select.holders.MultiSelectItemFactory
import app.select.holders.TextItemFactory
import app.sheet.ValueCallback
import app.ui.recycler2.BindingViewHolder
import app.widget4.ViewHolderFactory
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem

/**
 * The select sheets' list (SelectBottomSheetDialog, SelectBottomSheetDialogWithButton): one row per
 * item, made by the item's factory in app.select.holders. A button row takes its style from the
 * item and its holder from itemsProvider; a cell row takes its style from the item and its cell view
 * from selectionHandler. A tapped row hands its item to selectionCallback.
 */
class ItemsAdapter(
    private val items: List<SelectItem>,
    private val itemsProvider: ViewHolderFactory.SimpleViewHolderFactory?,
    private val selectionHandler: ViewHolderFactory.RawViewHolderFactory?,
    private val selectionCallback: (SelectItem?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listener = ValueCallback<SelectItem> { selectionCallback(it) }

    override fun getItemCount(): Int = items.size

    // Each row's own view type is its position: a button's style is the item's own.
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val factory: ItemFactory<*> = when (val item = items[viewType]) {
            is SelectItem.Selectable.TextField -> TextItemFactory(listener)
            is SelectItem.Selectable.CheckableTextField -> CheckableItemFactory(listener)
            is SelectItem.Selectable.MultiSelectTextField -> MultiSelectItemFactory(listener)
            is SelectItem.Clickable.Button -> ButtonItemFactory(item.style, listener, itemsProvider)
            is SelectItem.Clickable.Cell -> CellItemFactory(item.style, selectionHandler, listener)
            else -> error("No row for ${item.javaClass.simpleName}")
        }
        return factory.createViewHolder(LayoutInflater.from(parent.context), parent as RecyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<*>).bindObject(items[position])
    }
}
