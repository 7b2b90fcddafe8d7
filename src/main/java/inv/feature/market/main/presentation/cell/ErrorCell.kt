/*
 * A list item that shows an error view with a title, subtitle, button text, image and button
 * listener, all fixed when the cell is constructed. createBinding requires the inflated root
 * itself to be a DesignErrorWithButtonView, and bind2 copies every stored value onto that view on
 * each bind. isSameItem treats two cells as the same only when all five values match.
 */
package inv.feature.market.main.presentation.cell

import android.view.View
import androidx.annotation.DrawableRes
import app.ui.bindings3.DoubleErrorViewBinding
import app.cells.BindableItem
import inv.design.view.errors.DesignErrorWithButtonView
import ru.melrano.investor.R

class ErrorCell(
    title: String?,
    subTitle: String?,
    buttonText: String?,
    @DrawableRes private val imageDrawable: Int,
    private val buttonOnClickListener: View.OnClickListener?
) : BindableItem<DoubleErrorViewBinding>(0) {
    private val title: CharSequence? = title
    private val subTitle: CharSequence? = subTitle
    private val buttonText: CharSequence? = buttonText

    override fun getLayoutRes(): Int = R.layout.error_cell

    /**
     * The same root view is passed twice; a root of any other type fails the cast with
     * ClassCastException.
     */
    override fun createBinding(view: View) = DoubleErrorViewBinding(
        view as DesignErrorWithButtonView,
        view
    )

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as ErrorCell

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (buttonText != other.buttonText) return false
        if (imageDrawable != other.imageDrawable) return false
        // Unless the listener class overrides equals, this is a reference check, so two cells
        // built with separate listener instances never count as the same item.
        if (buttonOnClickListener != other.buttonOnClickListener) return false

        return true
    }

    override fun bind2(viewBinding: DoubleErrorViewBinding, position: Int) {
        with(viewBinding.secondaryView) {
            this.title = this@ErrorCell.title
            this.subTitle = this@ErrorCell.subTitle
            this.buttonText = this@ErrorCell.buttonText
            setImageDrawable(imageDrawable)
            // A null listener is passed through as is.
            setButtonOnClickListener(buttonOnClickListener)
        }
    }
}
