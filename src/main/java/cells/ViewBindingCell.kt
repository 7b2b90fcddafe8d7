package cells

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem

/**
 * A one-item cell in the view-holder wording: createViewBinding makes the binding, bindViewHolder
 * fills it and isSameItem compares with another ViewBindingCell; [BindableItem] calls them through
 * its own members.
 */
abstract class ViewBindingCell<VB : ViewBinding> : BindableItem<VB>() {

    abstract fun createViewBinding(view: View): VB

    abstract fun bindViewHolder(viewBinding: VB, position: Int)

    open fun isSameItem(other: ViewBindingCell<*>): Boolean = this == other

    final override fun createBinding(view: View): VB = createViewBinding(view)

    final override fun bind2(binding: VB, position: Int) = bindViewHolder(binding, position)

    final override fun isSameItem(other: BindableItem<*>): Boolean =
        other is ViewBindingCell<*> && isSameItem(other)
}
