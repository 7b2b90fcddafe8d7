/*
 * Runs a screen for filling in and sending an application: a nickname, an agreement checkbox and
 * one account per market. In onViewCreated, three coroutines collect the view model's application,
 * accounts-to-choose and send flows. They toggle the loading overlay, enable the send button,
 * label and show the account choosers, and navigate to the success screen. A chooser click opens a
 * dialog through the parent router and listens for its fragment result. The chosen agreement
 * number is matched against the loaded account lists and written back into the view model's
 * application and applicationState. Loading the accounts is requested last, after the collectors
 * and listeners are set up.
 */
package inv.feature.bpi.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import dependencies.DependencyProvider
import app.di.module.DiModule
import inv.coreui.fragment.BaseScopeFragment
import app.ui.binding5.BpiFmtApplicationBinding
import inv.feature.bpi.impl.di.BpiFeatureImpl
import inv.feature.bpi.impl.presentation.navigation.BpiChooseAccountScreen
import inv.feature.bpi.impl.presentation.navigation.BpiSuccessScreen
import inv.feature.bpi.impl.presentation.viewmodel.BpiApplicationViewModel
import inv.util.instruments.MarketType
import app.ui.bpi.BpiApplicationSearchWatcher
import kotlinx.coroutines.launch
import bpi.application.BpiAccountsToChoose
import bpi.application.BpiApplicationState
import navigation.navigateForward
import navigation.requireParentConveyRouter
import navigation.showDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profanity.ProfanityList
import app.result2.LoadResult
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

@Suppress("CheckResult", "unused")
class BpiApplicationFragment : BaseScopeFragment(R.layout.bpi_fmt_application),DependencyProvider {
    override val dependencies: List<DiModule> = listOf(BpiFeatureImpl.instance)
    val viewModel by viewModel<BpiApplicationViewModel>()
    val binding by ViewBindingDelegate(BpiFmtApplicationBinding::bind)
    @JvmField
    val profanityFilter = lazy { ProfanityList(requireContext()) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.applicationStateFlow.collect { state ->
                if(state.isSuccess){
                    val data = state.value as BpiApplicationState
                    // For example, a nickname "a", the agreement checked and only a forts account
                    // chosen enables the button; clearing the nickname disables it again.
                    binding.sendApplicationButton.isEnabled = data.nickname.isNotEmpty()&&data.isAgreementChecked&&(data.fondAccount!=null||data.fortsAccount!=null)
                    with(data){
                        // A label is written only when its account is set, so a cleared account
                        // leaves the previous label text in place.
                        if(fondAccount!=null)
                            binding.chooserAccountButton1.text = fondAccount.agreementName
                        if(fortsAccount!=null)
                            binding.chooserAccountButton2.text = fortsAccount.agreementName
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.accountsToChooseStateFlow.collect { state ->
                if(state.value is LoadResult.Loading) binding.loading.root.isVisible = true
                if(state.isSuccess) {
                    binding.loading.root.isGone = true
                    with(state.value as BpiAccountsToChoose){
                        // A market with no accounts hides both its chooser button and its
                        // description.
                        binding.chooserAccountButton1.isVisible = fondAccounts.isNotEmpty()
                        binding.chooserDescription1.isVisible = fondAccounts.isNotEmpty()
                        // Every success emission sets the listener again, replacing the previous
                        // one, and each click passes its own market type to the dialog.
                        binding.chooserAccountButton1.setOnClickListener {
                            openAccountChooseDialog(MarketType.FM)
                        }

                        binding.chooserAccountButton2.isVisible = fortsAccounts.isNotEmpty()
                        binding.chooserDescription2.isVisible = fortsAccounts.isNotEmpty()
                        binding.chooserAccountButton2.setOnClickListener {
                            openAccountChooseDialog(MarketType.FG)
                        }

                    }
                }
                if(state.value is LoadResult.Failure){
                    binding.loading.root.isGone = true
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A state flow hands each new collector its current value first, and this collector
            // starts again each time the view is created. The flag marks that first value as a
            // replay.
            var firstEmission = true
            viewModel.sendStateFlow.collect { state ->
                val isReplay = firstEmission
                firstEmission = false
                if(state.value is LoadResult.Loading) binding.loading.root.isVisible = true
                if(state.isSuccess) {
                    binding.loading.root.isGone = true
                    // Navigation happens only on a new success, not a replayed one; a failure just
                    // hides the overlay.
                    if(!isReplay) requireParentConveyRouter().navigateForward(BpiSuccessScreen)
                }
                if(state.value is LoadResult.Failure){
                    binding.loading.root.isGone = true
                }
            }
        }
        binding.nicknameInputField.addTextWatcher(BpiApplicationSearchWatcher(this))
        // Each change of the checkbox goes straight to the view model, which holds the agreement
        // flag.
        binding.aggrement.setCheckChangeListener {
            viewModel.agree(it)
        }
        binding.sendApplicationButton.setOnClickListener { viewModel.sendApplication() }
        // Called on every view creation, so recreating the view requests the accounts again.
        viewModel.loadAccountsToChoose()
    }
    private fun openAccountChooseDialog(marketType: MarketType) {
        // Registering under the same key replaces any earlier listener, so only the market type of
        // the latest dialog is applied.
        setFragmentResultListener("chosen_account_result") { requestKey, bundle ->
            if(requestKey=="chosen_account_result"){
                // A missing key falls back to an empty string. When no account has a matching
                // number, filtered is null and that market's choice is cleared.
                val agreementNumber = bundle.getString("chosen_account_key")?:""
                // Only a loaded result carries the accounts; loading and failure give an empty list
                val filtered = run {
                    when(marketType){
                        MarketType.FM -> (viewModel.accountsToChooseStateFlow.value.value
                            .takeUnless { it is LoadResult.Failure || it is LoadResult.Loading } as BpiAccountsToChoose?)
                            ?.fondAccounts.orEmpty()
                        MarketType.FG -> (viewModel.accountsToChooseStateFlow.value.value
                            .takeUnless { it is LoadResult.Failure || it is LoadResult.Loading } as BpiAccountsToChoose?)
                            ?.fortsAccounts.orEmpty()
                        else -> listOf()
                    }.firstOrNull { it.agreementNumber==agreementNumber }
                }
                // Only the account of the chosen market is replaced; any other market type keeps
                // the application unchanged.
                viewModel.application = when(marketType){
                    MarketType.FM -> viewModel.application.copy(fondAccount = filtered)
                    MarketType.FG -> viewModel.application.copy(fortsAccount = filtered)
                    else -> viewModel.application
                }
                // Publishes the updated application as a loaded result, so the application state
                // shows the new choice.
                viewModel.applicationState.value = LoadResult(viewModel.application)
            }
        }
        with(requireParentConveyRouter()){
            // The dialog receives the market type and the agreement number already chosen for that
            // market, or an empty string when nothing is chosen or the application state is
            // loading or failed.
            showDialog(BpiChooseAccountScreen(
                marketType = marketType,
                run {
                    when(marketType){
                        MarketType.FM -> (viewModel.applicationStateFlow.value.value
                            .takeUnless { it is LoadResult.Failure || it is LoadResult.Loading } as BpiApplicationState?)
                            ?.fondAccount?.agreementNumber
                        MarketType.FG -> (viewModel.applicationStateFlow.value.value
                            .takeUnless { it is LoadResult.Failure || it is LoadResult.Loading } as BpiApplicationState?)
                            ?.fortsAccount?.agreementNumber
                        else -> null
                    }
                }.orEmpty())
            )
        }
    }
}
