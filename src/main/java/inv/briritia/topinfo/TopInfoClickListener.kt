package inv.briritia.topinfo

import android.view.View
import inv.feature.briritia.impl.presentation.delegate.topinfo.TopInfoDelegate
import inv.feature.nontrade.impl.presentation.delegate.topinfo.TopInfoViewModel

class TopInfoClickListener(
    val viewModel: TopInfoViewModel,
) : View.OnClickListener {

    /**
     * Tapping runs the close callback, hides the view, then stops any pending auto-hide.
     */
    override fun onClick(view: View) {
        val delegate: TopInfoDelegate = viewModel.topInfoDelegate
        delegate.closeCallback.onClose()
        delegate.isVisible.value = false
        // Null when no auto-hide is scheduled; cancelling keeps it from firing after a manual
        // close.
        delegate.autoHideJob?.cancel()
    }

}
