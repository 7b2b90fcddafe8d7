package inv.briritia.topinfo

import android.view.View
import inv.feature.nontrade.impl.presentation.delegate.topinfo.TopInfoDelegate
import inv.feature.nontrade.impl.presentation.delegate.topinfo.TopInfoViewModel

class TopInfoClickListener(
    val viewModel: TopInfoViewModel,
) : View.OnClickListener {

    /**
     * Tapping stores the banner as closed, hides it, then stops a positions load still running.
     */
    override fun onClick(view: View) {
        val delegate: TopInfoDelegate = viewModel.delegate
        delegate.settings.reset()
        delegate.topInfoEnabled.value = false
        // Null when no load was started; cancelling keeps it from writing positions after a
        // manual close.
        delegate.loadJob?.cancel()
    }

}
