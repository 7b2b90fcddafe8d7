/*
 * A clickable row for the sorting screen that inflates its layout into itself and binds the
 * divider, direction icon and title by hand. Setters switch the divider, the arrow direction, the
 * title text and an active or inactive look that also controls clickability.
 */
package inv.feature.portfolio.settings.impl.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.AssetsSortingItemBinding
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import androidx.viewbinding.ViewBindings

class AssetsSortingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs, 0) {

    val binding: AssetsSortingItemBinding

    var title: String
        get() {
            return binding.sortItemTitle.text.toString()
        }
        set(value) {
            binding.sortItemTitle.text = value
        }

    init {
        // Inflated with this as parent and attached, so the children sit directly inside this
        // view, which is why the binding uses this as its root.
        LayoutInflater.from(context).inflate(R.layout.assets_sorting_item, this)

        binding = run {
            // missingId moves forward as each view is found, so the exception names the first
            // missing one, checked in the order divider, icon, title.
            var missingId = R.id.sort_item_divider
            val divider: View? = ViewBindings.findChildViewById(this, R.id.sort_item_divider)
            if (divider != null) {
                missingId = R.id.sort_item_icon
                val sortIcon = ViewBindings.findChildViewById(this, R.id.sort_item_icon) as ImageView?
                if (sortIcon != null) {
                    missingId = R.id.sort_item_title
                    val title = ViewBindings.findChildViewById(this, R.id.sort_item_title) as TextView?
                    if (title != null) {
                        return@run AssetsSortingItemBinding(this, divider, sortIcon, title)
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // The theme's selectableItemBackground gives tap feedback, and the row starts clickable.
        binding.root.background = ThemeAttrs.resolveDrawable(R.attr.selectableItemBackground, context)
        isClickable = true
    }


    var dividerVisibility: Boolean
        get() = binding.sortItemDivider.visibility == View.VISIBLE
        set(value) {
            // GONE rather than INVISIBLE, so a hidden divider takes no layout space.
            binding.sortItemDivider.visibility = if (value) View.VISIBLE else View.GONE
        }

    var sortIconVisibility: Boolean
        get() = (binding.sortItemIcon as ImageView).visibility == View.VISIBLE
        set(value) {
            (binding.sortItemIcon as ImageView).visibility = if (value) View.VISIBLE else View.GONE
        }

    fun setAscendingSort(value: Boolean) {
        // true shows the up arrow and false the down arrow.
        val iconId = if (value) R.drawable.ic_24_sort_up else R.drawable.ic_24_sort_down
        (binding.sortItemIcon as ImageView).setImageResource(iconId)
    }

    /**
     * Takes a string resource id, whereas the title property takes plain text.
     */
    fun setTitle(description: Int) {
        binding.sortItemTitle.setText(description)
    }

    /**
     * false hides the icon, makes the row unclickable and dims the title, which overrides the
     * clickable state set in init; true restores all three.
     */
    fun setState(isSortingView: Boolean) {
        sortIconVisibility = isSortingView
        isClickable = isSortingView
        if (isSortingView) {
            binding.sortItemTitle.setTextAppearance(R.style.TextAppearance_DS_Body1)
        } else {
            binding.sortItemTitle.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
        }
    }
}
