package inv.feature.help.faq.impl.presentation.cell

import android.view.View
import androidx.core.view.isVisible
import app.cells.BindableItem
import ru.melrano.investor.R

/**
 * Shown when a part of the answer failed to load. A tap goes to the adapter's click listener,
 * which loads the answer again.
 */
internal class AnswerErrorCell : BindableItem<FaqStateCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.help_faq_state_cell

    override fun createBinding(view: View): FaqStateCellBinding = FaqStateCellBinding.bind(view)

    override fun bind2(binding: FaqStateCellBinding, position: Int) = with(binding) {
        icon.setImageResource(R.drawable.ds_ill_256_not_found)
        title.setText(R.string.help_faq_no_data_error_title)
        subtitle.setText(R.string.core_update_screen)
        retry.isVisible = false
        close.isVisible = false
        root.setOnClickListener { onLegacyClick(it, null) }
    }
}
