/*
 * Shows a shimmer placeholder row for toggle settings. Its only bound behaviour is showing or
 * hiding its divider, which each instance sets through isDividerVisible.
 */
package inv.feature.portfolio.settings.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.cells.BindableItem
import app.portfolio.binding.LinearContainerBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

/**
 * Cell элемента настроек
 * Шиммер вью
 */
class ToggleSettingsShimmerCell(
    private val isDividerVisible: Boolean
) : BindableItem<LinearContainerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.layout_toggle_settings_shimmer_item

    /**
     * Checks the divider, logo and title in that order, and id names the first missing one in the
     * exception; the binding keeps only the root and the divider, since bind2 uses nothing else.
     */
    override fun createBinding(view: View): LinearContainerBinding {
        // id последней проверенной вью — для текста ошибки
        var id = R.id.divider
        val divider: View? = ViewBindings.findChildViewById(view, R.id.divider)
        if (divider != null) {
            id = R.id.iv_logo
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_logo) != null) {
                id = R.id.tv_title
                if (ViewBindings.findChildViewById<View>(view, R.id.tv_title) != null) {
                    return LinearContainerBinding(view as LinearLayout, divider)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * isDividerVisible is not compared, so two shimmer cells count as the same item even when
     * their dividers differ.
     */
    override fun isSameItem(other: BindableItem<*>) = this === other || this::class == other::class

    override fun bind2(viewBinding: LinearContainerBinding, position: Int) {
        viewBinding.divider.visibility = if (isDividerVisible) View.VISIBLE else View.GONE
    }

}
