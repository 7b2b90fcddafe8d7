/*
 * Shows the empty state for a notification filter with no results. It fills the shared
 * zero-content layout with the not-found illustration, the empty-filter title and subtitle and an
 * accessibility description, and it offers no button.
 */
package inv.feature.notification.feed.impl.presentation.cell.error

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.notification.binding.ZeroContentBinding
import ru.melrano.investor.R

internal class EmptyFilterResultCell() : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.nf_zero_content_cell

    override fun createBinding(view: View): ViewBinding = ZeroContentBinding.bind(view)

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        viewBinding as ZeroContentBinding
        with(viewBinding.zeroContentField) {
            setIllustrationImage(R.drawable.ds_ill_256_not_found)
            setTitleText(R.string.nf_empty_filter_result_title)
            setSubtitleText(R.string.nf_empty_filter_result_subtitle)
            // Hidden explicitly because the same layout is also used by the retry cells, which
            // show the button.
            setButtonVisibility(View.GONE)
            contentDescription = this@EmptyFilterResultCell.getContext2().getString(R.string.nf_empty_filter_result_description)
        }
    }
}
