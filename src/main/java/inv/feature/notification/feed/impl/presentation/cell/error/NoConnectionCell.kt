/*
 * Shows the no-connection state in the shared zero-content layout with the no-wifi illustration
 * and texts. Its refresh button calls the retryAction supplied by whoever builds the cell, so the
 * cell only displays the state and reports the tap.
 */
package inv.feature.notification.feed.impl.presentation.cell.error

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.notification.binding.ZeroContentBinding
import ru.melrano.investor.R

/**
 * Called with no arguments on each tap of the refresh button; the cell neither checks nor changes
 * connectivity itself.
 */
internal class NoConnectionCell(@JvmField val retryAction: () -> Unit) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.nf_zero_content_cell

    override fun createBinding(view: View): ViewBinding = ZeroContentBinding.bind(view)

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        viewBinding as ZeroContentBinding
        with(viewBinding.zeroContentField) {
            setIllustrationImage(R.drawable.ds_ill_256_no_wifi)
            setTitleText(R.string.nf_no_internet_title)
            setSubtitleText(R.string.nf_no_internet_subtitle)
            contentDescription = this@NoConnectionCell.getContext2().getString(R.string.nf_no_internet_description)
            setButtonText(R.string.nf_refresh)
            // The button's accessibility label wraps the refresh text in the generic
            // button-description format, as the notification card buttons do.
            setButtonContentDescription(
                this@NoConnectionCell.getContext2().getString(
                    R.string.nf_button_description, this@NoConnectionCell.getContext2().getString(R.string.nf_refresh)
                )
            )
            setButtonVisibility(View.VISIBLE)
            // Each tap calls retryAction again, and nothing here stops repeated taps.
            setButtonClickListener { retryAction() }
        }
    }
}
