/*
 * Shows the outcome of a non-trade operation whose OperationResultScreen comes from the fragment
 * arguments. On view creation it picks a view model by operation type, built with the operation
 * status, and makes two calls on it before observing its result. Each emitted view state is drawn
 * into the status layout. Both buttons report their action to the view model before calling
 * openStackWithRoot.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.nontrade.impl.presentation.fragment.operationresult

import android.os.Bundle
import android.view.View

import app.bundle.BundleCompat

import app.click.ClickDispatcher

import app.currency3.UiHelpers.Companion.openStackWithRoot
import org.koin.core.parameter.parametersOf

import inv.di.android.fragmentScope

import feature.DependencyProvider

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.nontrade.impl.databinding.FmtOperationResultBinding
import inv.feature.nontrade.impl.presentation.navigation.OperationResultScreen

import operationresult2.OperationResultViewModel
import operationresult2.TransferResultViewModel
import operationresult2.WithdrawResultViewModel

import ru.melrano.investor.R

import featurescope.NonTradeScope

import app.clicks2.ViewBindingDelegate

import org.koin.androidx.viewmodel.resolveViewModel

import app.viewstate.OperationResultViewState

class OperationResultFragment : BaseScopeFragment(R.layout.fmt_operation_result),
    DependencyProvider {

    private val binding by ViewBindingDelegate(FmtOperationResultBinding::bind)

    /**
     * Read once on first use with no locking, so it must be accessed from one thread. It throws if
     * the arguments or their "convey_screen" entry are missing.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        requireNotNull(BundleCompat.getParcelableCompat(bundle, "convey_screen", OperationResultScreen::class.java))
    }

    // Withdrawals get their own view model, every other operation type uses the transfer one.
    private val viewModel: OperationResultViewModel by lazy {
        // The comparison is exact and case-sensitive: "WITHDRAW" gets the withdraw model, while
        // "withdraw" or any other value falls through to the transfer model.
        val resolved = if (screen.operationInfo.operationType == "WITHDRAW") {
            // Both branches resolve through the fragment's Koin scope and keep the model in
            // viewModelStore, so a configuration change returns the same instance rather than a
            // new one.
            resolveViewModel(
                WithdrawResultViewModel::class,
                viewModelStore,
                null, defaultViewModelCreationExtras,
                null,
                scope,
                { parametersOf(screen.operationInfo.status) },
            )
        } else {
            resolveViewModel(
                TransferResultViewModel::class,
                viewModelStore,
                null, defaultViewModelCreationExtras,
                null,
                scope,
                { parametersOf(screen.operationInfo.status) },
            )
        }
        // The cast to the shared type lets the rest of the fragment call the same methods
        // whichever branch ran.
        resolved as OperationResultViewModel
    }

    override val dependencies: List<NonTradeScope> = listOf(NonTradeScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)  {
        super.onViewCreated(view, savedInstanceState)

            // These run on every view creation, including when the view is recreated, because
            // savedInstanceState is not checked.
            viewModel.showResult(screen.operationInfo)
            viewModel.onFirstAction()

        with(viewModel.result) {
            // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
            // render never touches a dead binding.
            observe(viewLifecycleOwner, {
                it.render()
            })
        }
    }

    private fun OperationResultViewState.render() {
        with(binding.statusLayout) {
            visibility = View.VISIBLE
            setState(isOperationSuccess)
            setTitle(titleText)
            setLogo(logo)
            // Every render sets new listeners, replacing the old ones. Close maps to the third
            // action and continue maps to the second.
            setCloseButtonListener {
                viewModel.onThirdAction()
                openStackWithRoot(this@OperationResultFragment)
            }
            setContinueButtonListener {
                viewModel.onSecondAction()
                openStackWithRoot(this@OperationResultFragment)
            }
            setContinueButtonText(continueButtonText)
            setOperationStatus(operationStatusText)
            // A null errorText leaves any earlier error text in place.
            errorText?.let { setErrorText(it) }

            // Rows are only ever made visible here, never hidden, so a later state without a
            // second row keeps the earlier one showing.
            if (isBottomDataShowInline) {
                // A missing first title or subtitle shows as empty text, since the first row is
                // always displayed.
                val title1 = bottomTitle1 ?: ""
                val subtitle1 = bottomSubtitle1 ?: ""
                val title2 = bottomTitle2
                val subtitle2 = bottomSubtitle2
                with(contentBinding) {
                    bottomInlineRow1.visibility = View.VISIBLE
                    bottomInlineTitle1.setText(title1)
                    bottomInlineSubtitle1.setText(subtitle1)
                    // The second inline row is shown only when both of its texts are present.
                    if (title2 != null && subtitle2 != null) {
                        bottomInlineRow2.visibility = View.VISIBLE
                        bottomInlineTitle2.setText(title2)
                        bottomInlineSubtitle2.setText(subtitle2)
                    }
                }
            } else {
                // Each text is set only when it is non-null, so a null keeps whatever was shown
                // before.
                bottomTitle1?.also { setBottomTitle1(it) }
                bottomTitle2?.also { setBottomTitle2(it) }

                bottomSubtitle1?.also { setBottomSubtitle1(it) }
                bottomSubtitle2?.also { setBottomSubtitle2(it) }
            }

            // The info logo, message and click handling are set up only when a calendar message is
            // present.
            calendarMessage?.also { message ->
                setInfoLogo(calendarInfoLogo)
                setInfoMsg(message)
                setInfoOnClickListener(ClickDispatcher(this, 15))
            }
        }
    }
}
