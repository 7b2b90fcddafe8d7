/*
 * Binds an error to help_faq_state_cell, with both buttons shown and wired to the constructor
 * callbacks.
 */
package inv.feature.help.faq.impl.presentation.cell

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.cells.BindableItem
import ru.melrano.investor.R

/**
 * An error in place of the content: an illustration, its texts, a retry and a close button.
 */
internal class FaqErrorCell(
    val onRetryClick: () -> Unit,
    val onCloseClick: () -> Unit,
    @DrawableRes private val imageRes: Int,
    private val description: String,
    private val secondaryDescription: String,
) : BindableItem<FaqStateCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.help_faq_state_cell

    override fun createBinding(view: View): FaqStateCellBinding = FaqStateCellBinding.bind(view)

    /**
     * Listeners are set anew on each bind, so a bound view always calls this cell's callbacks.
     */
    override fun bind2(binding: FaqStateCellBinding, position: Int) = with(binding) {
        icon.setImageResource(imageRes)
        title.text = description
        subtitle.text = secondaryDescription
        // A blank secondary description hides the subtitle, leaving the illustration, title and
        // buttons.
        subtitle.isVisible = secondaryDescription.isNotBlank()
        // Set explicitly because AnswerErrorCell and SearchZeroContentCell hide these buttons in
        // the same layout.
        retry.isVisible = true
        retry.setOnClickListener { onRetryClick() }
        close.isVisible = true
        close.setOnClickListener { onCloseClick() }
    }
}
