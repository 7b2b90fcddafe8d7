/*
 * Binds a title, an optional subtitle and an illustration to help_faq_state_cell, with retry and
 * close hidden.
 */
package inv.feature.help.faq.impl.presentation.cell

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.cells.BindableItem
import ru.melrano.investor.R

/**
 * The placeholder of an empty search result or an empty search history.
 */
internal class SearchZeroContentCell(
    private val contentTitle: String,
    private val contentSubTitle: String?,
    @DrawableRes private val icon: Int,
) : BindableItem<FaqStateCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.help_faq_state_cell

    override fun createBinding(view: View): FaqStateCellBinding = FaqStateCellBinding.bind(view)

    override fun bind2(binding: FaqStateCellBinding, position: Int) = with(binding) {
        this.icon.setImageResource(this@SearchZeroContentCell.icon)
        title.text = contentTitle
        subtitle.text = contentSubTitle
        // A null or blank subtitle hides its view, so a placeholder can show the title alone.
        subtitle.isVisible = !contentSubTitle.isNullOrBlank()
        // Hidden explicitly because FaqErrorCell shows these buttons in the same layout.
        retry.isVisible = false
        close.isVisible = false
    }
}
