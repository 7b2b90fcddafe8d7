/*
 * Shows a bottom sheet where the user picks a market for an agreement's accounts and returns the
 * matching account to the screen that opened it. The screen argument is read once and handed to
 * the view model in onCreate. The view model's market list fills the recycler, and a tap on a
 * market writes the matching account position into accountPick. When selectedAccount emits, the
 * result goes back under the "select_market" key and the dialog closes. A separate title action
 * stream decides whether the description text shows and what a tap on its link does.
 */
package inv.feature.nontrade.impl.presentation.dialog.selectmarket

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.os.bundleOf
import dependencies.DependencyProvider
import app.currency3.UiHelpers
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.nontrade.impl.databinding.DialogSelectMarketBinding
import inv.feature.nontrade.impl.presentation.delegate.currency.SelectMarketData
import inv.feature.nontrade.impl.presentation.dialog.selectmarket.model.SelectMarketDialogTitleAction
import inv.feature.nontrade.impl.presentation.navigation.SelectMarketDialogScreen
import inv.network.entity.currency.getCurrencyTypeFromValue
import kotlin.LazyThreadSafetyMode
import unnamed.findConveyRouterInParents
import unnamed.goBack
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.bundle.BundleCompat
import results.FragmentResults
import ru.melrano.investor.R
import featurescope.NonTradeScope
import app.ui.scroll.setLinkText
import ui.common.ThemeAttrs
import app.clicks2.ViewBindingDelegate
import viewmodel.SelectMarketViewModel
import bundle.BundleBuilder

/**
 * Диалог с выбором рынка для списка счётов пользователя.
 */
internal class SelectMarketDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.dialog_select_market),
    DependencyProvider {

    /**
     * Supplied by Koin and scoped to this fragment, so it survives view recreation while the
     * fragment lives.
     */
    private val viewModel: SelectMarketViewModel by viewModel()

    private val binding: DialogSelectMarketBinding by ViewBindingDelegate { _: View ->
        DialogSelectMarketBinding.bind(requireNotNull(contentView))
    }

    /**
     * Throws if the "convey_dialog" argument is absent, so the dialog must always be opened with a
     * SelectMarketDialogScreen argument.
     */
    private val dialogScreen: SelectMarketDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", SelectMarketDialogScreen::class.java)
        )
    }

    override val dependencies: List<NonTradeScope> =
        listOf(NonTradeScope)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing currency stays null instead of being converted.
        val currency = dialogScreen.currency?.let(::getCurrencyTypeFromValue)
        val agreementId = dialogScreen.agreementNumber
        val type = dialogScreen.type
        val excludedAccount = dialogScreen.excludeAccount
        val selectedAccount = dialogScreen.selectedAccount
        // Called in onCreate rather than onViewCreated so loading is not repeated when only the
        // view is recreated.
        viewModel.load(
            type = type,
            agreementNumber = agreementId,
            currency = currency,
            excludedAccount = excludedAccount,
            selectedAccount = selectedAccount
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the first account position whose market type equals the tapped one; if positions
        // are not loaded yet or none match, the tap does nothing.
        val adapter = SelectMarketAdapter { marketType ->
            viewModel.agreementPositions?.accountPositions
                ?.find {
                    it.account.marketType == marketType
                }
                ?.let(viewModel.accountPick::setValue)
        }

        binding.marketsRecycler.adapter = adapter
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed.
        viewModel.markets.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }

        // The type is echoed from the screen argument, and the result is passed before goBack so
        // the caller receives it as the dialog closes.
        viewModel.selectedAccount.observe(viewLifecycleOwner) { selectedAccountPositions ->
            val resultData = SelectMarketData(
                account = selectedAccountPositions.account,
                type = dialogScreen.type
            )
            FragmentResults.passResultToFragment(
                bundleOf("select_market" to resultData),
                this,
                "select_market"
            )
            findConveyRouterInParents().goBack()
        }

        viewModel.titleAction.observe(viewLifecycleOwner) { titleAction ->
            var onClickAction: (() -> Unit)? = null

            with(binding) {
                // A null title action hides the description entirely.
                descriptionText.isVisible = titleAction != null
                if (titleAction != null) {
                    when (titleAction.second) {
                        // Sets no click action, so the link click set up below does nothing for
                        // this case.
                        SelectMarketDialogTitleAction.NONE ->
                            descriptionText.text = getString(titleAction.first)

                        // Opens agreement selection through the router found in the parent
                        // fragments.
                        SelectMarketDialogTitleAction.OPEN_CURRENCY_DETAILS -> {
                            onClickAction = { UiHelpers.openAgreementSelection(findConveyRouterInParents()) }
                        }

                        SelectMarketDialogTitleAction.OPEN_CURRENCY_LIST -> {
                            onClickAction = { UiHelpers.openAgreementSelection(findConveyRouterInParents()) }
                        }

                        SelectMarketDialogTitleAction.OPEN_EDIT_PAGE -> {
                            // Builds the agreement management address from the agreement number
                            // and opens it with an ACTION_VIEW intent.
                            onClickAction = {
                                try {
                                    val url =
                                        "https://online.bank.example/CSAFront/service.do?srvUrl=%2Fbankonline%2Fprivate%2Fbrokerage%23%2Fmanagement%2Fcontract%3FagreementId%3D${dialogScreen.agreementNumber}"
                                    val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    startActivity(deepLink)
                                } catch (e: ActivityNotFoundException) {
                                    //nothing to do
                                }
                            }
                        }
                    }

                    // Applied to every non-null action, with the text coloured in the theme's
                    // brand colour; the click runs whichever action the when block chose.
                    setLinkText(
                        descriptionText,
                        titleAction.first,
                        ThemeAttrs.resolveColor(R.attr.ds_colorBrand, requireContext()),
                        false
                    ) {
                        onClickAction?.invoke()
                    }
                }
            }
        }
    }
}
