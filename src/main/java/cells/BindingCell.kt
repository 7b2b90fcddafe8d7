package cells

import androidx.viewbinding.ViewBinding
import app.cells.BindableItem

/**
 * A one-item cell whose layout is given as the [layoutId] property; the binding is made by
 * createBinding and filled by bind2, as in [BindableItem].
 */
abstract class BindingCell<VB : ViewBinding>(id: Int) : BindableItem<VB>(id) {

    /** Layout resource that the adapter inflates for this cell. */
    abstract val layoutId: Int

    override fun getLayoutRes(): Int = layoutId
}
