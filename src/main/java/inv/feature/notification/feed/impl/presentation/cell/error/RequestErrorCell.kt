/*
 * Shows the failed-request state in the shared zero-content layout with a refresh button that
 * calls the supplied retryAction. Its binding matches NoConnectionCell step for step, with only
 * the illustration and strings differing.
 */
package inv.feature.notification.feed.impl.presentation.cell.error

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.notification.binding.ZeroContentBinding
import ru.melrano.investor.R

/**
 * Called with no arguments on each refresh tap; the cell keeps no state about the failed request.
 */
internal class RequestErrorCell(val retryAction: () -> Unit) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.nf_zero_content_cell

    override fun createBinding(view: View): ViewBinding = ZeroContentBinding.bind(view)

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        viewBinding as ZeroContentBinding
        with(viewBinding.zeroContentField) {
            // Uses the same not-found illustration as the empty-filter state, so the two are told
            // apart only by their texts.
            setIllustrationImage(R.drawable.ds_ill_256_not_found)
            setTitleText(R.string.nf_request_error_title)
            setSubtitleText(R.string.nf_request_error_subtitle)
            contentDescription = this@RequestErrorCell.getContext2().getString(R.string.nf_request_error_description)
            setButtonText(R.string.nf_refresh)
            setButtonContentDescription(
                this@RequestErrorCell.getContext2().getString(
                    R.string.nf_button_description, this@RequestErrorCell.getContext2().getString(R.string.nf_refresh)
                )
            )
            setButtonVisibility(View.VISIBLE)
            // Every tap calls retryAction, and nothing here stops repeated taps.
            setButtonClickListener { retryAction() }
        }
    }
}
