/*
 * Renders an error block with an image, texts and a button as a list item whose root view is a
 * DesignErrorWithButtonView. createBinding wraps that root in an ErrorWithButtonViewHolder, and
 * bind2 copies the stored texts, image and click callback onto its retryButtonView.
 */
package inv.coreui.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.design.holders.ErrorWithButtonViewHolder
import inv.design.view.errors.DesignErrorWithButtonView
import ru.melrano.investor.R

class DesignErrorCell(
    title: String?,
    subTitle: String?,
    buttonText: String?,
    val imageRes: Int,
    @JvmField
    val onButtonClick: () -> Unit
): BindableItem<ViewBinding>() {

    val title: CharSequence? = title
    val subTitle: CharSequence? = subTitle
    val buttonText: CharSequence? = buttonText

    override fun getLayoutRes(): Int = R.layout.coreui_cell_error

    override fun createBinding(rootView: View): ViewBinding {
        // The cast throws ClassCastException unless the root of coreui_cell_error is a
        // DesignErrorWithButtonView.
        return (rootView as DesignErrorWithButtonView).let { view ->
            ErrorWithButtonViewHolder(view, view)
        }
    }

    override fun bind2(vh: ViewBinding, position: Int) {
        with((vh as ErrorWithButtonViewHolder).retryButtonView) {
            this.title = this@DesignErrorCell.title
            this.subTitle = this@DesignErrorCell.subTitle
            this.buttonText = this@DesignErrorCell.buttonText
            setImageDrawable(imageRes)
            // The listener calls onButtonClick of the cell bound last, so a reused view runs the
            // new cell's callback.
            setButtonOnClickListener {
                onButtonClick()
            }
        }
    }

    /**
     * onButtonClick is left out of the comparison, so two cells with equal texts and image count
     * as the same item even when their callbacks differ.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other::class.java) return false
        other as DesignErrorCell
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (buttonText != other.buttonText) return false
        if (imageRes != other.imageRes) return false
        return true
    }
}
