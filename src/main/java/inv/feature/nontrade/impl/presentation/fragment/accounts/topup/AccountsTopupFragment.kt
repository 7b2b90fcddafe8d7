/*
 * Runs an account top-up screen by plugging this layout's views into the shared operation base
 * fragment. It shows an account pager whose item taps open a market-selection dialog, and it lists
 * the selected account's market currencies in a recycler. The view model feeds the screen through
 * LiveData observers registered in onViewCreated. A URL output opens an external viewer, an
 * unavailable output opens a dialog, and the selected market sets the hint banner's text and
 * dialog content. One view model flag controls the banner's visibility, a reload event hides it,
 * and closing it notifies the view model's banner and clears the reload event.
 */
package inv.feature.nontrade.impl.presentation.fragment.accounts.topup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import hint.HintEventTarget
import ui.holder.AccountHolder as MarketCurrencyHolder
import inv.convey.screen.screenData
import inv.coreui.adapter.BaseAdapter
import inv.coreui.extensions.attachDelegates
import inv.coreui.view.DesignHelpView
import inv.design.view.errors.DesignErrorWithButtonView
import inv.design.view.errors.ErrorWithRefreshView
import inv.feature.nontrade.api.presentation.model.SelectedAccountType
import inv.feature.nontrade.impl.databinding.FmtAccountsTopupBinding
import inv.feature.nontrade.impl.presentation.delegate.account.AccountViewDelegate
import inv.feature.nontrade.impl.presentation.fragment.accounts.AccountsOperationBaseFragment
import inv.feature.nontrade.impl.presentation.navigation.AccountsTopupScreen
import inv.feature.nontrade.impl.presentation.navigation.PortfolioInstallSbolDialogScreen
import inv.feature.nontrade.impl.presentation.navigation.SelectMarketDialogScreen
import inv.util.instruments.MarketType
import org.koin.androidx.viewmodel.ext.android.viewModel
import recycler.AdapterDelegatesBuilder
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import market.currency.MarketCurrencyViewState
import unnamed.findConveyRouterInParents
import unnamed.inflate
import unnamed.showDialog
import app.clicks2.ViewBindingDelegate
import inv.feature.briritia.impl.presentation.fragment.accounts.topup.AccountsTopupViewModel

internal class AccountsTopupFragment : AccountsOperationBaseFragment<AccountsTopupViewModel>(R.layout.fmt_accounts_topup) {

    override val viewModel: AccountsTopupViewModel by viewModel()

    private val binding by ViewBindingDelegate(FmtAccountsTopupBinding::bind)

    private val screenData: AccountsTopupScreen by screenData()

    override val contentView: View get() =
        binding.content

    override val refreshErrorView: ErrorWithRefreshView get() =
        binding.error

    override val errorView: DesignErrorWithButtonView get() =
        binding.errorView

    /**
     * The base fragment uses this as the operation id; a screen opened without an agreement number
     * yields an empty string rather than null.
     */
    override val operationId: String get() {
        val screenData = screenData as AccountsTopupScreen
        return screenData.agreementNumber.orEmpty()
    }

    override val progressContainer: FrameLayout get() =
        binding.operationProgress.root

    override val progressBar: ProgressBar get() =
        binding.progress.root

    override val confirmButton: Button get() =
        binding.btnContinue

    override val toolbar: Toolbar get() =
        binding.toolbar

    /**
     * The base class receives a string resource id here, fixed to the top-up title.
     */
    override val toolbarTitle: Int get() =
        titleRes

    @get:StringRes
    private val titleRes: Int =
        R.string.account_topup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a view rebuilt after returning from the back stack
        // tracks the show again.
        viewModel.eventTracker.trackShow()
        // Tapping an account opens the market selection dialog for that account's number with the
        // TOP_UP type and a null first argument; the router is looked up among parent fragments at
        // tap time.
        attachDelegates(
            AccountViewDelegate(
                fragment = this,
                accountType = SelectedAccountType.TOP_UP,
                pager = binding.accountsPager,
                pageIndicator = binding.accountsIndicator,
                accountsDelegate = viewModel.delegateOutput,
                emptyView = binding.accountsContainer,
                onItemClick = {
                    val num = it.number
                    val type = SelectedAccountType.TOP_UP
                    val screen = SelectMarketDialogScreen(null, agreementNumber = num, type = type)
                    val router = findConveyRouterInParents()
                    router.showDialog(screen)
                },
            )
        )
        // Read once when the view is created and not observed, so later changes to the online
        // state do not update the title.
        binding.titleCurrencies.isVisible = viewModel.isOnline
        // The single delegate inflates a market currency row, with a no-op click handler, for
        // items that are MarketCurrencyViewState; no delegate here matches other item types.
        val itemDelegates = arrayListOf(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    MarketCurrencyHolder(parent.inflate(R.layout.item_market_currency, parent, false), {})
                },
                { item: Any? -> item is MarketCurrencyViewState }
            )
        )
        AdapterDelegatesBuilder<MarketCurrencyViewState>()
        val marketCurrencyAdapter = BaseAdapter<Any>(
            delegates = itemDelegates
        )
        binding.rvCurrencies.adapter = marketCurrencyAdapter
        // Each emission replaces the adapter's whole list with the new one.
        viewModel.selectedAccountCurrencies.observe(viewLifecycleOwner) {
            marketCurrencyAdapter.setItems(items = it)
        }
        // Registers the base class's observers only after the account delegate and currency
        // adapter above are wired.
        super.observeData()

        viewModel.urlOutput.observe(viewLifecycleOwner) { url ->
            try {
                // If no installed app can handle the URL, the exception is swallowed and the user
                // sees nothing.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (ignored: ActivityNotFoundException) {
            }
        }
        viewModel.unavailableOutput.observe(viewLifecycleOwner) {
            val screen = PortfolioInstallSbolDialogScreen
            val router = findConveyRouterInParents()
            router.showDialog(screen)
        }
        // The agreement check is tested before the market type, so when isScpAgreement() is true
        // and FX is selected the scp text still wins; a market outside the four listed leaves the
        // previous hint text in place.
        viewModel.selectedMarket.observe(viewLifecycleOwner) { marketType ->
            @StringRes val messageRes = when {
                viewModel.isScpAgreement() -> R.string.topup_hint_scp_text
                marketType === MarketType.FOND -> R.string.topup_hint_fund_text
                marketType === MarketType.FORTS -> R.string.topup_hint_forts_text
                marketType === MarketType.OTC -> R.string.topup_hint_otc_text
                marketType === MarketType.FX -> R.string.topup_hint_fx_text
                else -> null
            }
            messageRes?.let {
                val message = resources.getString(it)
                binding.hint
                    .setText(message)
            }
            // The dialog message depends only on the agreement check and ignores the selected
            // market.
            @StringRes val dialogMessageRes = if (viewModel.isScpAgreement()) {
                R.string.topup_hint_scp_dialog_text
            } else {
                R.string.topup_hint_dialog_text
            }
            val dialogTitle = resources.getString(R.string.market_types)
            val dialogMessage = resources.getString(dialogMessageRes)
            binding.hint.updateHintBanner(
                dialogTitle,
                dialogMessage
            )
            // A fresh event target is attached on every market emission.
            binding.hint.eventTarget = HintEventTarget(this)
        }
        viewModel.needTooShowMarketTypesBanner.observe(viewLifecycleOwner) { needToShow ->
            binding.hint.isVisible = needToShow
        }
        // Any reload event hides the banner until the visibility flag emits again.
        viewModel.reloadEvent.observe(viewLifecycleOwner) {
            binding.hint.isVisible = false
        }
        // Setting the reload event to null triggers the observer above, so closing also hides the
        // banner right away.
        binding.hint.setCloseAction {
            viewModel.marketTypesBanner.close()
            viewModel.reloadEvent.value = null
        }
    }
}
