package hint

import inv.coreui.view.DesignHelpView
import inv.feature.nontrade.impl.presentation.fragment.accounts.topup.AccountsTopupFragment

/**
 * Events of the top-up screen's market hint banner: a tap on the hint is tracked as an info click.
 * Closing is handled by the banner's own close action, which the screen sets.
 */
internal class HintEventTarget(private val fragment: AccountsTopupFragment) : DesignHelpView.EventListener {

    override fun onHint() {
        fragment.viewModel.eventTracker.trackInfoClick()
    }

    override fun onClose() {
        // The close action set on the banner hides it; nothing more to report here.
    }
}
