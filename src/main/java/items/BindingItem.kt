package items

import android.view.View
import androidx.viewbinding.ViewBinding
import app.carousel.CarouselEventHandler
import app.cells.BindableItem
import app.cells.Cell

/**
 * A one-item cell written as its layout ([layoutRes]), its binding ([initBinding]) and a bind
 * step run on that binding. The adapter sees it through the one [BindableItem] that it holds;
 * two such items are the same item when their cells are equal.
 */
abstract class BindingItem<VB : ViewBinding>(id: Int) : Cell() {

    /** Layout resource that the adapter inflates for this cell. */
    abstract val layoutRes: Int

    /** Makes the binding for the inflated view. */
    abstract fun initBinding(view: View): VB

    /** Fills the binding with this cell's data. */
    abstract fun VB.bind(position: Int)

    private val item = Item(id)

    override fun getSize(): Int = 1

    override fun getItems(): Sequence<BindableItem<*>> = sequenceOf(item)

    override fun indexOf(item: BindableItem<*>): Int = if (item === this.item) 0 else -1

    override fun getItem(position: Int): BindableItem<*> = item

    override fun attach(listener: CarouselEventHandler) = item.attach(listener)

    override fun detach() = item.detach()

    private inner class Item(id: Int) : BindableItem<VB>(id) {

        val cell: BindingItem<VB> get() = this@BindingItem

        override fun getLayoutRes(): Int = layoutRes

        override fun createBinding(view: View): VB = initBinding(view)

        override fun bind2(binding: VB, position: Int) {
            with(this@BindingItem) { binding.bind(position) }
        }

        override fun isSameItem(other: BindableItem<*>): Boolean =
            other is BindingItem<*>.Item && other.cell == cell
    }
}
