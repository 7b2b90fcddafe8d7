/*
 * Hides the banner view through the fragment's binding when it is clicked, then notifies the
 * fragment's view model that it was closed.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.payments

import android.view.View

class InfoBannerClickListener(
    private val fragment: AllPaymentsFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.binding.infoBanner.visibility = View.GONE
        fragment.viewModel.onInfoBannerClosed()
    }
}
