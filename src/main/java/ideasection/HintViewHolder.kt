package ideasection

import android.view.View
import app.clicks2.ClickListeners
import app.recycler.BaseViewHolder
import app.invest.disclaimer.WelveLioDisclaimerItem
import content.ContentStateView

/**
 * The disclaimer row under a section's ideas. While disclaimers are enabled it shows and a tap on
 * it runs the disclaimer action; otherwise it is hidden.
 */
class HintViewHolder(
    view: View,
    private val openDisclaimerAction: () -> Unit,
    private val disclaimersEnabled: Boolean,
) : BaseViewHolder<WelveLioDisclaimerItem>(view) {

    private val binding = ContentStateView.bind(view)

    override fun bindItem(data: WelveLioDisclaimerItem) {
        binding.disclaimer.setText(data.textResId)
        if (disclaimersEnabled) {
            binding.disclaimer.visibility = View.VISIBLE
            ClickListeners.setThrottledClickListener({ openDisclaimerAction() }, binding.disclaimer)
        } else {
            binding.disclaimer.visibility = View.GONE
        }
    }
}
