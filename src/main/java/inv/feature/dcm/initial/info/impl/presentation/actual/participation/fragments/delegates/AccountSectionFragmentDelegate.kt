/*
 * Fills the ACCOUNT section of the participation screen. When the view is created, it sets the
 * section header from the issuer details in the screen data. It then collects the view model's
 * account list flow and inserts an account cell for each successful result. Picking an account
 * stores that account in the view model's saved state under "account_info". The cell's quote
 * action builds an external URI from the agreement and opens it.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates

import android.view.View
import ibo.presentation.TlsAndDetailsConverter
import inv.convey.screen.screenData
import inv.coreui.extensions.openUrl
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.AccountCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.IssuerCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.IboParticipationFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.IboParticipationSectionType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.screens.IboParticipationScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels.IboParticipationViewModel
import app.cells.HeaderedItemList
import kotlinx.coroutines.launch

internal class AccountSectionFragmentDelegate(
    fragment: IboParticipationFragment,
) : FragmentDelegate<IboParticipationFragment>(fragment) {

    private val viewModel by viewModel<IboParticipationViewModel>()
    private val screenData by fragment.screenData<IboParticipationScreen>()

    override fun onViewCreated(view: View) {
        TlsAndDetailsConverter(0)

        val details = screenData.details
        val issuerDetails = details.issuerDetails
        // The header is set once, before collection starts, so it shows even if the account list
        // never succeeds. A null logo URL is passed on as an empty string.
        fragment.section<HeaderedItemList>(IboParticipationSectionType.ACCOUNT)
            .setHeader(
                IssuerCell(
                    issuerDetails.logoUrl.orEmpty(),
                    issuerDetails.shortName,
                    details.bondSeries
                )
            )

        // Collection runs in the view lifecycle scope, so it ends with the view. Only success
        // values are handled, and failed results are dropped without any UI change.
        fragment.viewLifecycleScope.launch {
            viewModel.accountListStateFlow.collect { result ->
                result.onSuccess { accountCellViewState ->
                    val accountSection =
                        fragment.section<HeaderedItemList>(IboParticipationSectionType.ACCOUNT)

                    // The index the cell reports is used as a position in
                    // accountCellViewState.accounts. It must stay within that list, or the lookup
                    // throws.
                    accountSection.insert(AccountCell(
                        accountViewObjects = accountCellViewState.accountViewObjects,
                        currentAccountIndex = accountCellViewState.currentItemIndex,
                        onAccountSelected = { accountIndex: Int ->
                            val account = accountCellViewState.accounts[accountIndex]
                            viewModel.savedStateHandle.set(
                                "account_info",
                                account
                            )
                        },
                        openIndicativeQuote = ::openReplenishmentViaSBOL,
                    ), true)
                }
            }
        }
    }

    /**
     * Sends the agreement and the fixed market value "FOND" through the view model's URI factory,
     * then opens the result as a string URL.
     */
    private fun openReplenishmentViaSBOL(agreement: String) {
        val uri = viewModel.externalUriFactory.createUri(
            mapOf("agreement" to agreement,
            "exchangeMarket" to "FOND")
        )
        fragment.openUrl(uri.toString())
    }
}
