/*
 * Renders an error block in a cell list from a layout whose root is a DesignErrorWithButtonView.
 * createBinding wraps that view, bind2 fills it from the cell's resource ids and wires the button,
 * and isSameItem compares cells by their action and ids.
 */
package inv.feature.feed.main.impl.presentation.cell

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.design.holders.ErrorWithButtonViewHolder
import inv.design.view.errors.DesignErrorWithButtonView
import ru.melrano.investor.R

/**
 * Feed error block: an image, a title, a description and a button. A tap on the button sends a
 * CLICK event; the screen reads action to tell a refresh from clearing the filter.
 */
class FeedErrorCell(
    val action: Action,
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val buttonRes: Int,
) : BindableItem<ViewBinding>() {

    enum class Action { REFRESH, CLEAR_FILTER }

    override fun getLayoutRes(): Int = R.layout.coreui_cell_error

    override fun createBinding(view: View): ViewBinding {
        // The layout's root must be this view type; any other root throws ClassCastException here.
        val errorView = view as DesignErrorWithButtonView
        return ErrorWithButtonViewHolder(errorView, errorView)
    }

    /**
     * Resources are read on every bind, and the click listener is set again each time, so a reused
     * view dispatches from the cell last bound to it.
     */
    override fun bind2(binding: ViewBinding, position: Int) {
        with((binding as ErrorWithButtonViewHolder).retryButtonView) {
            title = resources.getText(titleRes)
            subTitle = resources.getText(descriptionRes)
            buttonText = resources.getText(buttonRes)
            setImageDrawable(imageRes)
            setButtonOnClickListener { dispatchEvent("CLICK") }
        }
    }

    /**
     * Two cells match only when all five values are equal; cells that differ only in image, for
     * example, count as different items.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as FeedErrorCell
        return action == other.action && imageRes == other.imageRes && titleRes == other.titleRes &&
            descriptionRes == other.descriptionRes && buttonRes == other.buttonRes
    }
}
