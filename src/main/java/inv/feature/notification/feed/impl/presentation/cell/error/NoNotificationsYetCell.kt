/*
 * Shows the zero-content state for a feed that has no notifications yet. It uses the phone-story
 * illustration, and unlike the retry cells it takes no constructor arguments and has no callback.
 */
package inv.feature.notification.feed.impl.presentation.cell.error

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.notification.binding.ZeroContentBinding
import ru.melrano.investor.R

/**
 * Sets the illustration, texts and description, and hides the button, as this state has no action.
 */
internal class NoNotificationsYetCell() : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.nf_zero_content_cell

    override fun createBinding(view: View): ViewBinding = ZeroContentBinding.bind(view)

    /**
     * The cast holds because createBinding always returns a ZeroContentBinding for this cell's
     * layout.
     */
    override fun bind2(viewBinding: ViewBinding, position: Int) {
        viewBinding as ZeroContentBinding
        with(viewBinding.zeroContentField) {
            setIllustrationImage(R.drawable.ds_ill_256_phone_story)
            setTitleText(R.string.nf_no_notifications_yet_title)
            setSubtitleText(R.string.nf_no_notifications_yet_subtitle)
            setButtonVisibility(View.GONE)
            // The description comes from a zero-content string key, not from one named after this
            // cell's title and subtitle.
            contentDescription = this@NoNotificationsYetCell.getContext2().getString(R.string.nf_zero_content_no_notifications_yet)
        }
    }
}
