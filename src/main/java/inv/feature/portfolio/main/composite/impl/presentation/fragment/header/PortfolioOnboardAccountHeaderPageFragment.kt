package inv.feature.portfolio.main.composite.impl.presentation.fragment.header

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.melrano.investor.R

/**
 * Header page of the brokerage onboarding item: it has no balance, only the title that invites to open
 * the account.
 */
internal class PortfolioOnboardAccountHeaderPageFragment : Fragment(R.layout.fragment_portfolio_onboard_header_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as TextView).setText(R.string.open_account_title)
    }

    companion object
}
