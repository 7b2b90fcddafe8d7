/*
 * Shows a shimmer placeholder row for the selectable settings item; it holds no data and binds
 * nothing.
 */
package inv.feature.portfolio.settings.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import app.portfolio.binding.ShimmerListBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

/**
 * Cell элемента настроек
 * Шиммер вью
 */
class SelectableSettingsShimmerCell :
    BindableItem<ShimmerListBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.layout_selectable_settings_shimmer_item

    /**
     * Only checks that the subtitle and title children exist, in that order, and names the first
     * missing one in the exception; the binding itself wraps just the ShimmerFrameLayout root.
     */
    override fun createBinding(view: View): ShimmerListBinding {
        // id последней проверенной вью — для текста ошибки
        var id = R.id.tv_subtitle
        if (ViewBindings.findChildViewById<View>(view, R.id.tv_subtitle) != null) {
            id = R.id.tv_title
            if (ViewBindings.findChildViewById<View>(view, R.id.tv_title) != null) {
                return ShimmerListBinding(view as ShimmerFrameLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Any two instances count as the same item, since the cell holds no state.
     */
    override fun isSameItem(other: BindableItem<*>) = this === other || this::class == other::class

    override fun bind2(viewBinding: ShimmerListBinding, position: Int) = Unit

}
